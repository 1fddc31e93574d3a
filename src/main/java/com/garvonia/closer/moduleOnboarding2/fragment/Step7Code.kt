/*
 * Drives the sign-up confirmation step. The user types a six-digit code, and checkData tells the
 * host listener whether the step is ready. The host then calls doAction, which confirms the
 * sign-up with Amplify and logs in with the stored email and prefs.tempData. It then creates the
 * user through ApiHelper and compresses and uploads the main photo to S3 before reporting the
 * result and sending analytics and OneSignal data. Failures hide the loading dialog and go through
 * handleError, which turns the exception into a visible message.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.CodeExpiredException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.LimitExceededException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.UnknownException
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.common.extensions.empty
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.databinding.FragmentStep7Binding
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.CognitoHelper
import com.garvonia.closer.utils.DateHelper
import com.garvonia.closer.utils.LoadingHelper
import com.garvonia.closer.utils.RepeatHelper
import com.garvonia.closer.utils.S3Helper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.onesignal.OneSignal
import com.poovam.pinedittextfield.PinField
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Step7Code : BaseFragment() {

    companion object {
        fun newInstance() = Step7Code()
    }

    private lateinit var binding: FragmentStep7Binding
    lateinit var loading: LoadingHelper
    /**
     * Holds the repeating countdown from RepeatHelper so onPause can cancel its pending ticks; it
     * stays null until the resend link is first tapped.
     */
    private var handler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStep7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        tracks.sendTrack("register_progress", "step", 7)
        OneSignal.User.addTag("register_progress", "7")

        loading = LoadingHelper(requireContext())

        binding.edCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Any edit calls setError with its empty default, which hides a message left from a
            // failed attempt.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { setError() }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.edCode.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                checkData(); return true
            }
        })

        // The link stays disabled until updateCodeButton gets a count of zero or less. The first
        // call shows "(10)" at once, and each later count from RepeatHelper replaces it.
        binding.tvNewCode.setOnClickListener {
            binding.tvNewCode.isEnabled = false
            doRemember(prefs.email)
            updateCodeButton(10)
            handler = RepeatHelper.repeatDelayed(9) { count ->
                updateCodeButton(count)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the code and reporting false keeps the host's action off until six digits are
        // typed again after returning to this step.
        binding.edCode.text?.clear()
        binding.tvSubtitle.text = getString(R.string.onboarding_step7_subtitle, prefs.name, prefs.email)
        listener?.onDataChecked(false)
    }

    override fun onPause() {
        super.onPause()
        handler?.removeCallbacksAndMessages(null) // CANCELA A ANIMAÇÃO
        // The countdown was just cancelled, so this resets the label and re-enables the link;
        // otherwise it could stay disabled.
        updateCodeButton(0)
    }

    override fun checkData() {
        // Ready only at exactly six characters: five digits report false, six report true.
        listener?.onDataChecked(binding.edCode.text.toString().length == 6)
    }

    override fun doAction() {
        hideKeyboard()
        doVerification(prefs.email, binding.edCode.text.toString())
    }


    /**
     * handleError reaches this from Amplify and ApiHelper callbacks, so the view is changed
     * through runOnUiThread. An empty error hides the view, and any other text shows it.
     */
    private fun setError(error: String = "")  {
        requireActivity().runOnUiThread {
            binding.tvErrorMsg.apply {
                visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
                text = error
            }
        }
    }

    private fun updateCodeButton(count: Int) {
        binding.tvNewCode.apply {
            if (count > 0) {
                // For example, a count of 7 shows the resend label followed by " (7)".
                text = "${getString(R.string.login_password_new_code)} (${count})"
            }else{
                text = getString(R.string.login_password_new_code)
                isEnabled = true
            }
        }
    }

    private fun doRemember(email: String) {
        // Success is only logged, while failures go through handleError, so a
        // LimitExceededException shows the limit message.
        Amplify.Auth.resendSignUpCode(email,
            { result ->
                Log.d("StepCode", "Resend Code in result = " + result)
            },
            { error ->
                Log.e("StepCode", "Resend Code failed", error)
                handleError(error)
            }
        )
    }

    private fun doVerification(email: String, code: String) {
        loading.showDialog()
        // The loading dialog stays open across the confirm, login and user creation steps. It is
        // hidden only by one of their success or failure callbacks.
        Amplify.Auth.confirmSignUp(email, code,
            {
                CognitoHelper.doLogin(prefs.email, prefs.tempData,
                    {
                        // The temporary value is cleared only after the login succeeds, so a
                        // failed login leaves it in place for another try.
                        prefs.tempData = ""
                        createUser()
                    },
                    { message, suggestion, ex ->
                        loading.hideDialog()
                        // The login failure parts are wrapped in a plain AuthException, so
                        // handleError shows the generic login message with the message text
                        // appended.
                        handleError(AuthException(message, suggestion, ex))
                    }
                )
            },
            { error ->
                Log.e("StepCode", "Failed to confirm sign up", error)
                loading.hideDialog()
                listener?.onActionResult(false)
                handleError(error)
            })
    }

    private fun handleError(ex: Exception) {
        // Branches are tried from top to bottom. Only the AuthException and else branches append
        // ex.message to the shown text.
        when (ex) {
            is CodeMismatchException -> {
                setError(getString(R.string.login_password_error_wrong))
            }
            is CodeExpiredException -> {
                setError(getString(R.string.login_password_error_expired))
            }
            is NotAuthorizedException -> {
                setError(getString(R.string.onboarding_email_error_mail_exist))
            }
            is LimitExceededException -> {
                setError(getString(R.string.login_password_error_limit_exceeded_Exception))
            }
            is UnknownException -> {
                setError(getString(R.string.onboarding_email_error_generic))
            }
            is AuthException -> {
                setError(getString(R.string.onboarding_email_error_login) + " (${ex.message})")
            }
            else -> {
                setError(getString(R.string.onboarding_email_error_generic) + " (${ex.message})")
            }
        }
    }

    private fun createUser() {

        // The same key goes into Person.mainImage and into the S3 upload, so both point to one
        // object; a userID of "abc" gives "abc_1".
        val keyImg = "${prefs.userID}_1"

        // A null referee is sent as an empty string.
        val body = Person(
            userId = prefs.userID,
            email = prefs.email,
            givenName = prefs.name,
            mainImage = keyImg,
            gender = Constants.getIamGenderBLE(prefs.gender),
            preferredGender = Constants.getSearchingGenderBLE(prefs.searching),
            birthdate = DateHelper.formatDate(prefs.age),
            referee = prefs.referee ?: ""
        )

        ApiHelper.createUser(body, {
            // Compression and upload run in a Default-dispatcher coroutine tied to the fragment's
            // lifecycle, off the main thread.
            lifecycleScope.launch(Dispatchers.Default) {

                val file = File(prefs.photoMain.urlLocal)
                val compressed = Compressor.compress(requireContext(), file)

                // The sign_up event is sent once the user record exists, whether or not the photo
                // upload later succeeds.
                tracks.sendTrack("sign_up")

                // On success, photoMain is replaced with the returned key and the compressed
                // file's path, then trackData runs. A failed upload still reports true, because
                // the user was already created, but it skips trackData.
                S3Helper.uploadImage(keyImg, compressed,
                    onSuccess = { key ->
                        prefs.photoMain = ImageS3(key, compressed.path)
                        trackData()
                        loading.hideDialog()
                        listener?.onActionResult(true)
                    },
                    onError = { e -> loading.hideDialog(); listener?.onActionResult(true) })
            }

        }, { ex ->
            loading.hideDialog()
            // Reports failure to the host and shows the mapped message, leaving the user on this
            // step.
            listener?.onActionResult(false)
            handleError(ex)
        })
    }

    fun trackData() {

        // Consent and location sharing are set first, then the OneSignal user is identified by
        // userID and tagged with email, genders and registration flags.
        OneSignal.consentGiven = true
        OneSignal.Location.isShared = true

        OneSignal.login(prefs.userID)
        OneSignal.User.addEmail(prefs.email)
        OneSignal.User.addTag("GENDER", Constants.getIamGenderBLE(prefs.gender))
        OneSignal.User.addTag("SEARCHING", Constants.getSearchingGenderBLE(prefs.searching))
        OneSignal.User.addTag("REGISTER", "TRUE")
        OneSignal.User.addTag("sign_up", "TRUE")

        tracks.sendProperty("user_id_closer", prefs.userID)
        tracks.sendProperty("user_status", "registrado")
        tracks.sendProperty("user_gender", Constants.getIamGenderBLE(prefs.gender))
        tracks.sendProperty("user_gender_interest", Constants.getSearchingGenderBLE(prefs.searching))
        tracks.sendProperty("user_register_date", DateHelper.getNowUtcReduced())
        // The age is computed from the stored birth value with DateHelper.calculateAge and sent as
        // text.
        tracks.sendProperty("user_age", DateHelper.calculateAge(prefs.age).toString())
        tracks.sendProperty("user_profile_photos", "1")

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        // The location is read only when fine or coarse permission is granted; with neither, no
        // location property is sent.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Exceptions thrown while starting the request are swallowed, and every property above
            // has already been sent by then.
            try {
                // Asks for a current high-accuracy fix without a cancellation token, sent as
                // "latitude,longitude", such as "40.4,-3.7".
                fusedLocationClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    null
                ).addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        tracks.sendProperty(
                            "user_register_location",
                            "${location.latitude},${location.longitude}"
                        )
                    } else {
                        // A null current fix falls back to the last known location, and if that is
                        // also null nothing is sent.
                        fusedLocationClient.lastLocation.addOnSuccessListener { lastKnown ->
                            if (lastKnown != null) {
                                tracks.sendProperty(
                                    "user_register_location",
                                    "${lastKnown.latitude},${lastKnown.longitude}"
                                )
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }

    }
}
