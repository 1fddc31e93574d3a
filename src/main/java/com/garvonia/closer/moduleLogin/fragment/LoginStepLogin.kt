/*
 * Runs the email and password sign-in screen. Continue is enabled only while both fields hold
 * text, and a press hands the trimmed email and the raw password to CognitoHelper. On success
 * Firebase is configured and getUser fetches the profile through UserViewModel. loadProfile copies
 * the profile into prefs, registers the user with OneSignal, then downloads up to three images one
 * after another. After those finish or fail, the permission chain runs, location first and then
 * Bluetooth and push, and ends in RadarActivity. Failures go through handleError, which shows a
 * message or, for a session that is already signed in, signs out and logs in again.
 */
package com.garvonia.closer.moduleLogin.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.UnknownException
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.customView.BaseFragment
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.databinding.FragmentLoginStepLoginBinding
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.moduleLogin.model.UserViewModel
import com.garvonia.closer.moduleOnboarding2.OnboardingActivity
import com.garvonia.closer.moduleRadar.RadarActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.CognitoHelper
import com.garvonia.closer.utils.DialogHelper
import com.garvonia.closer.utils.FirebaseHelper
import com.garvonia.closer.utils.LoadingHelper
import com.garvonia.closer.utils.PermissionHelper
import com.garvonia.closer.utils.S3Helper
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements NoticeDialogListener so that the no-GPS ResultDialogFragment opened in
 * checkGPSPermissions can report its button clicks back here.
 */
class LoginStepLogin : BaseFragment(), NoticeDialogListener {
    private val TAG = "CLOSER-" + LoginStepLogin::class.java.simpleName

    private lateinit var binding: FragmentLoginStepLoginBinding
    private lateinit var userViewModel: UserViewModel
    private lateinit var loading: LoadingHelper
    /**
     * Its result callback ignores which permissions were granted. It always hides the loading
     * dialog and leaves for RadarActivity, the same exit checkRestPermissions takes when nothing
     * is missing.
     */
    private lateinit var requestPermissionRestLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Whatever the answer, its callback shows the loading dialog again and moves on to the
     * Bluetooth and push check.
     */
    private lateinit var requestPermissionGPSLauncher: ActivityResultLauncher<Array<String>>

    /** Override Fragment's functions */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle, so a back press calls mListener.goOut
        // with no target only while this step is active.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mListener?.goOut()
                }
            })

        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the fragment is started.
        requestPermissionRestLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
                loading.hideDialog()
                mListener?.goOut(Intent(requireContext(), RadarActivity::class.java))
                tracks.sendTrack("login")
            }

        requestPermissionGPSLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
                loading.showDialog()
                checkRestPermissions()
            }

        // The launcher callbacks use loading, but they only fire after a permission request, so
        // creating it after registration is enough.
        loading = LoadingHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginStepLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is scoped to this fragment, so personLiveData and its observer belong to
        // this screen alone.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        // Initialize states
        binding.btContinue.isEnabled = false
        // Called with no argument, setError passes an empty string, which hides the error text.
        setError()

        /** Setup Listeners **/
        // Main view listeners
        // - Email change
        binding.edEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke clears any shown error and re-checks whether Continue may be pressed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setError()
                binding.btContinue.isEnabled = checkData()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // - Pass change
        binding.edPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setError()
                binding.btContinue.isEnabled = checkData()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Continue button
        binding.btContinue.setOnClickListener {
            // The email is saved trimmed, and trackData later registers this stored value. The
            // login call below receives it trimmed too.
            prefs.email = binding.edEmail.text.toString().trim()
            hideKeyboard()
            loading.showDialog()
            // The password is sent as typed, with no trimming, so leading or trailing spaces are
            // part of it.
            CognitoHelper.doLogin(binding.edEmail.text.toString().trim(),
                binding.edPass.text.toString(),
                {
                    FirebaseHelper().configFirebase()
                    // getUser observes LiveData, which must happen on the main thread, so the
                    // success callback switches to Main before calling it.
                    lifecycleScope.launch(Dispatchers.Main) {
                        getUser()
                    }
                },
                { msg, _, e ->
                    Log.e(TAG, msg, e)
                    // A failed login leaves the loading dialog up until handleError decides how to
                    // report it.
                    handleError(e)
                })
        }

        binding.tvRememberPass.setOnClickListener {
            mListener?.goStep(LoginActivity.STEP_REMEMBER)
        }
        binding.tvLogin.setOnClickListener {
            mListener?.goOut(Intent(requireContext(), OnboardingActivity::class.java))
        }
    }

    /** General Functions **/
    internal fun getUser() {
        // The observer is registered once, before the first fetch starts, so a later attempt does
        // not get the last attempt's person again. A null person means no profile, so the session
        // is signed out again rather than left half logged in.
        if (!userViewModel.personLiveData.hasObservers()) userViewModel.personLiveData.observe(viewLifecycleOwner) { person ->
            if (person != null) {
                loadProfile(person)
            } else {
                loading.hideDialog()
                CognitoHelper.doLogout({}, { msg, e -> Log.d(TAG, msg, e) })
            }
        }
        // Loads the profile for the stored prefs.userID. On failure it hides the loading dialog,
        // signs out and then maps the error to a message through handleError.
        userViewModel.getUser(prefs.userID) {
            Log.e(TAG, it.message ?: "")
            loading.hideDialog()
            CognitoHelper.doLogout({}, { msg, e -> Log.d(TAG, msg, e) })
            handleError(it)
        }
    }

    /**
     * Only checks that both fields are non-empty, not their format: "a" and "b" already enable
     * Continue.
     */
    fun checkData(): Boolean {
        return !binding.edEmail.text.isNullOrEmpty()
                && !binding.edPass.text.isNullOrEmpty()
    }

    /** Private Functions **/
    private fun handleError(e: Exception) {
        // The message cases hide the loading dialog before showing text. The SignedInException
        // case keeps the dialog up because it starts another login.
        when (e) {
            is UnknownException -> {
                loading.hideDialog()
                setError(getString(R.string.login_login_error_generic))
            }
            is NotAuthorizedException,
            is InvalidParameterException,
            is UserNotFoundException -> {
                loading.hideDialog()
                setError(getString(R.string.login_login_error_bad_data))
            }
            is SignedInException -> {
                // Signs out of the existing session, then repeats the login with the fields'
                // current values. That login uses the same success path, and any failure comes
                // back here.
                Amplify.Auth.signOut {
                    CognitoHelper.doLogin(binding.edEmail.text.toString().trim(),
                        binding.edPass.text.toString(),
                        {
                            FirebaseHelper().configFirebase()
                            lifecycleScope.launch(Dispatchers.Main) {
                                getUser()
                            }
                        },
                        { msg, _, ex ->
                            Log.e(TAG, msg, ex)
                            handleError(ex)
                        })
                }
            }
            else -> {
                loading.hideDialog()
                setError(getString(R.string.login_login_error_generic))
            }
        }
    }

    /**
     * Cognito and S3 callbacks may arrive off the main thread, so the view change is posted to the
     * UI thread. An empty message hides the text view; any other message shows it.
     */
    private fun setError(error: String = "") {
        // Run on the main thread
        requireActivity().runOnUiThread {
            binding.tvErrorMsg.let {
                it.visibility = if (!error.isNullOrEmpty()) View.VISIBLE else View.GONE
                it.text = error
            }
        }
    }

    /**
     * Copies the profile into prefs before anything else reads them. For example, a birth date of
     * 1990-05-17 splits into three parts, is reversed and joined to give 17/05/1990. A value that
     * does not split into exactly three parts stores an empty string.
     */
    private fun loadProfile(person: Person) {
        prefs.name = person.givenName
        // indexOfFirst returns -1 when the value is not in the list, so an unknown gender or
        // search preference is stored as -1.
        prefs.gender = (
            Constants.VALUES_BLE_IAM.indexOfFirst { it == person.gender })
        prefs.searching = (
            Constants.VALUES_BLE_SEARCHING.indexOfFirst { it == person.preferredGender })
        prefs.minAge = person.minAge.toString()
        prefs.maxAge = person.maxAge.toString()
        // The settings screens send these back on every save: the birth date comes as yyyy-MM-dd,
        // prefs.age holds dd/MM/yyyy
        prefs.age = person.birthdate?.split("-")?.takeIf { it.size == 3 }?.reversed()?.joinToString("/") ?: ""
        prefs.referee = person.referee
        prefs.lastGenderUpdate = person.lastGenderUpdated
        // Runs after the prefs writes above because it reads prefs.gender, prefs.searching and
        // prefs.userID.
        trackData()
        if (!person.mainImage.isNullOrEmpty()) {
            val mainImage = person.mainImage
            // The downloads are chained: main image, then otherImages[0], then otherImages[1]. A
            // failure logs and goes straight to the permission check, skipping the downloads after
            // it. Every branch below ends in exactly one checkGPSPermissions call.
            S3Helper.downloadImage(requireContext(),
                mainImage!!,
                { fileMain ->
                    prefs.photoMain = ImageS3(mainImage, fileMain.absolutePath)

                    // distinct keeps a repeated key from being downloaded into both photo slots.
                    // Entries after the second are never downloaded.
                    val otherImages = person.otherImages?.distinct() ?: listOf()
                    if (otherImages.isNotEmpty()) {
                        S3Helper.downloadImage(requireContext(),
                            otherImages[0],
                            { file1 ->
                                prefs.photoImage1 = (
                                    ImageS3(
                                        otherImages[0],
                                        file1.absolutePath
                                    )
                                )

                                if (otherImages.size > 1) {
                                    S3Helper.downloadImage(requireContext(),
                                        otherImages[1],
                                        { file2 ->
                                            prefs.photoImage2 = (
                                                ImageS3(
                                                    otherImages[1],
                                                    file2.absolutePath
                                                )
                                            )
                                            checkGPSPermissions()
                                        },
                                        { ex ->
                                            Log.d(TAG, ex.toString())
                                            checkGPSPermissions()
                                        })
                                } else {
                                    checkGPSPermissions()
                                }
                            },
                            { ex ->
                                Log.d(TAG, ex.toString())
                                checkGPSPermissions()
                            })
                    } else {
                        checkGPSPermissions()
                    }
                },
                {
                    Log.d(TAG, it.toString())
                    checkGPSPermissions()
                })
        } else {
            checkGPSPermissions()
        }
    }

    private fun checkGPSPermissions() {
        // Without location access the flow pauses on a dialog with the loading dialog hidden.
        // onDialogPositiveClick or onDialogNegativeClick then resumes it.
        if (!PermissionHelper.isGPSAllowed(requireContext())) {
            loading.hideDialog()
            val dialog = ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_NO_GPS)
            dialog.setListener(this)
            DialogHelper.openDialog(dialog, requireActivity())
        } else {
            checkRestPermissions()
        }
    }

    private fun checkRestPermissions() {
        val bleAllowed = PermissionHelper.isBLEAllowed(requireContext())
        val pushAllowed = PermissionHelper.isPushAllowed(requireContext())
        // Leaves only when both are granted. Otherwise it asks just for the missing ones, and the
        // launcher callback leaves for RadarActivity whatever the user answers.
        if (bleAllowed && pushAllowed) {
            loading.hideDialog()
            mListener?.goOut(Intent(requireContext(), RadarActivity::class.java))
            tracks.sendTrack("login")
        } else {
            PermissionHelper.askPermissions(!bleAllowed, false, !pushAllowed, requestPermissionRestLauncher)
        }
    }

    // NoticeDialogListener functions
    override fun onDialogPositiveClick(option: Int) {
        // A true result means fine location was refused before. In that case the app settings
        // screen is opened rather than asking again.
        val showRationale = requireActivity().shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (showRationale) {
            // If the fragment has no activity, the intent is built with an empty package name.
            startActivity(PermissionHelper.getGotoConfigIntent(activity?.packageName ?: ""))
        } else {
            PermissionHelper.askGPSPermission(requestPermissionGPSLauncher)
        }
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        // Declining the location dialog skips location and continues with the Bluetooth and push
        // check.
        checkRestPermissions()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the loading dialog whenever the fragment pauses. The GPS launcher callback
        // shows it again when the flow resumes.
        loading.killDialog()
    }


    /**
     * Consent and location sharing are set before login, so the external ID, email and tags are
     * sent under prefs.userID. The stored gender and search indices are turned back into values
     * through Constants.
     */
    private fun trackData() {
        OneSignal.consentGiven = true
        OneSignal.Location.isShared = true
        OneSignal.login(prefs.userID)
        OneSignal.InAppMessages.addTrigger("login", "TRUE")
        OneSignal.User.addEmail(prefs.email)
        OneSignal.User.addTag("GENDER", Constants.getIamGenderBLE(prefs.gender))
        OneSignal.User
            .addTag("SEARCHING", Constants.getSearchingGenderBLE(prefs.searching))
        OneSignal.User.addTag("REGISTER", "true")
    }

    companion object {
        /**
         * Creates the fragment with the given bundle as its arguments.
         */
        fun newInstance(bundle: Bundle): LoginStepLogin {
            val loginFragment = LoginStepLogin()
            loginFragment.arguments = bundle
            return loginFragment
        }
    }
}
