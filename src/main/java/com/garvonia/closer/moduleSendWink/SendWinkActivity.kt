/*
 * Lets the user answer a question and send it as a wink to the user whose id arrives in the
 * USER_ID extra. On start, configureData loads that user's pictures into a carousel and takes a
 * question from the prefs cache or from SendWinkViewModel; a loading dialog stays up until
 * hideLoadingIfFinished has been called twice. Continue is enabled only while the answer box has
 * text. A click checks GPS permission, reads the current location and posts a WinkPost; the result
 * goes to LoadingWinkHelper, whose onAnimationFinished callback either closes the screen or offers
 * a resend. The NoticeDialogListener callbacks handle the result dialogs, and a menu overlay lets
 * the user report the profile.
 */
package com.garvonia.closer.moduleSendWink

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garvonia.closer.R
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.common.extensions.ViewPagerExtensions
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.data.entity.Question
import com.garvonia.closer.data.entity.WinkPost
import com.garvonia.closer.databinding.ActivitySendWinkBinding
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleLogin.model.UserViewModel
import com.garvonia.closer.moduleSendWink.adapter.AdapterCarousel
import com.garvonia.closer.utils.DialogHelper
import com.garvonia.closer.utils.LoadingWinkHelper
import com.garvonia.closer.utils.PermissionHelper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendWinkActivity: RootActivity(), NoticeDialogListener, LoadingWinkHelper.LoadingWinkDialogListener {

    companion object {
        /**
         * Extras key that callers use to pass the id of the user who receives the wink.
         */
        const val USER_ID = "USER_ID"
    }

    private val TAG = "CLOSER-SendWinkActivity"

    /**
     * Stays null when the extra is missing; configureData then skips all loading.
     */
    private var userId: String? = null

    private lateinit var binding: ActivitySendWinkBinding
    private lateinit var sending: LoadingWinkHelper
    /**
     * Counts presses of the change-question button; the third press hides the button.
     */
    private var questionChanged = 0

    private val adapter by lazy {
        // Starts empty and gets the image URLs once getUser's observer fires.
        AdapterCarousel(listOf())
    }

    private lateinit var loginViewModel: UserViewModel
    private lateinit var sendWinkViewModel: SendWinkViewModel

    /**
     * Full image URLs, built by putting prefs.baseS3ImageUrl in front of each stored image name.
     */
    private val images = mutableListOf<String>()

    /**
     * Set by getQuestion; postWink checks isInitialized before reading it because the question
     * load can fail.
     */
    private lateinit var currentQuestion: Question

    // Wait Question and User to continue from loading
    private val dataLoaded = AtomicInteger(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        sendWinkViewModel = ViewModelProvider(this)[SendWinkViewModel::class.java]
        binding = ActivitySendWinkBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        sending = LoadingWinkHelper(this, this)
        userId = intent.extras?.getString(USER_ID)
        Log.v(TAG, "Retrieve data from user: $userId")
        // configureScreen runs before configureData, so the listeners are already attached when
        // the data starts loading.
        configureScreen()
        configureData()
    }

    override fun back() {
        animateFinish()
    }

    private fun configureScreen() {
        binding.icBack.setOnClickListener {
            back()
        }
        // Disabled at start because the answer box is empty; the TextWatcher below enables it once
        // text is entered.
        binding.btContinue.isEnabled = false
        binding.btContinue.setOnClickListener {
            // Check Location permission
            val isGpsOk = PermissionHelper.isGPSAllowed(applicationContext)
            if (isGpsOk) {
                sending.showDialog()
                tracks.sendProperty("user_last_activity", "wink_send")
                tracks.sendTrack("wink_send")
                OneSignal.InAppMessages.addTrigger("wink_send", "TRUE")
                val fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
                // Asks once for a high-accuracy fix with no cancellation token.
                val currentLocationTask: Task<Location> = fusedLocationClient.getCurrentLocation(
                    LocationRequest.PRIORITY_HIGH_ACCURACY,
                    null
                )
                currentLocationTask.addOnSuccessListener { location->
                    val lat = location?.latitude ?: 0.0
                    val long = location?.longitude ?: 0.0
                    postWink(lat, long)
                }.addOnFailureListener { sending.setResult(1) }
            } else {
                // Without GPS permission nothing is sent; onDialogPositiveClick then opens the
                // app's settings.
                val dialog = ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_NO_GPS)
                dialog.setListener(this)
                DialogHelper.openDialog(dialog, this)
            }
        }
        binding.edWink.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.btContinue.isEnabled = binding.edWink.text.isNotEmpty() == true
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        binding.icMore.setOnClickListener {
            binding.menuLayout.mainLayout.visibility = View.VISIBLE
        }
        binding.btChangeQuestion.setOnClickListener {
            questionChanged++
            if (questionChanged > 2) {
                binding.btChangeQuestion.visibility = View.INVISIBLE
            }
            lifecycleScope.launch(Dispatchers.Main) {
                getQuestion()
            }
        }
        binding.menuLayout.mainLayout.setOnClickListener {
            // Tapping the dimmed overlay closes the menu.
            it.visibility = View.GONE
        }
        binding.menuLayout.btDenunciar.setOnClickListener {
            MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
                .setTitle(resources.getString(R.string.messages_action_warn_title))
                .setMessage(resources.getString(R.string.messages_action_warn_message))
                .setPositiveButton(resources.getString(R.string.messages_action_warn_accept)) { dialog, _ ->
                    dialog.dismiss()
                    binding.menuLayout.mainLayout.visibility = View.GONE
                    // Empty success and error callbacks mean the user gets no feedback about the
                    // report itself.
                    loginViewModel.informUser(userId ?: "", {}, {})
                    OneSignal.InAppMessages.addTrigger("profile_report", "TRUE")
                    OneSignal.User.addTag("profile_report", "TRUE")
                }
                .setNegativeButton(resources.getString(R.string.messages_action_warn_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun configureData() {
        // Without a target user, the carousel, the loading dialog and the question load are all
        // skipped.
        if (userId==null) return

        binding.viewPager.adapter = adapter
        ViewPagerExtensions.addCarouselEffect(binding.viewPager)
        loading.showDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            // The user is requested before the question; each one reaches hideLoadingIfFinished on
            // its own.
            getUser(userId ?: "")
            getQuestion()
        }
    }

    private fun postWink(latitude: Double, longitude: Double) {
        // The post is built only when a user id and a question (its load may have failed) are
        // present; otherwise the send fails.
        val post = userId?.takeIf { ::currentQuestion.isInitialized }?.let {
            WinkPost(it, currentQuestion.questionId, binding.edWink.text.toString(), latitude, longitude)
        }
        if (post != null) {
            // The view model callbacks can run off the main thread, so both results go to the UI
            // thread before they reach the sending dialog.
            sendWinkViewModel.postWink(post, onSuccess = {
                this.runOnUiThread {
                    sending.setResult(0)
                }
            }, onError = {
                this.runOnUiThread {
                    sending.setResult(1)
                }
            })
        } else sending.setResult(1)
    }

    /**
     * Each call uses up one question. With a cache of [A, B, C], A is shown and [B, C] is saved
     * back; with [A], the cache becomes empty and the next call fetches from the view model.
     */
    internal fun getQuestion() {
        val questionsList = prefs.cachedWinkQuestions
        if (questionsList.isEmpty()) {
            loading.showDialog()
            // The observer also stores the fetched list minus its first element, so later calls
            // can use the cache.
            sendWinkViewModel.questionListLiveData.observe(this, Observer {
                if (it != null) {
                    currentQuestion = it[0]
                    setWinkQuestionUi(currentQuestion)
                    prefs.cachedWinkQuestions = it.subList(1, it.size)
                } else this.runOnUiThread {
                    binding.tvQuestion.visibility = View.GONE
                }
                hideLoadingIfFinished()
            })
            // The trailing lambda is the error path: it counts as a finished load and hides the
            // question text.
            sendWinkViewModel.getQuestions() {
                hideLoadingIfFinished()
                this.runOnUiThread {
                    binding.tvQuestion.visibility = View.GONE
                }
            }
        } else {
            currentQuestion = questionsList[0]
            setWinkQuestionUi(currentQuestion)
            prefs.cachedWinkQuestions = questionsList.subList(1, questionsList.size)
            hideLoadingIfFinished()
        }
    }

    private fun setWinkQuestionUi(question: Question) {
        this.runOnUiThread {
            binding.tvQuestion.text = question.question
        }
    }

    override fun onDialogPositiveClick(option: Int) {
        // TYPE_NO_GPS leads to the system settings for this package; any other result dialog
        // closes the activity.
        if (option == ResultDialogFragment.TYPE_NO_GPS) {
            startActivity(PermissionHelper.getGotoConfigIntent(packageName))
        } else
            finish()
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        val resultDialogFragment = dialog as ResultDialogFragment
        // Warn-content and no-GPS dialogs leave the screen open when dismissed; every other type
        // finishes the activity.
        if (resultDialogFragment.mType != ResultDialogFragment.TYPE_WARN_CONTENT && resultDialogFragment.mType != ResultDialogFragment.TYPE_NO_GPS)
            finish()
    }

    override fun onAnimationFinished(type: Int) {
        // Type 0 matches the setResult(0) success path: the dialog closes and the activity
        // finishes. Any other type keeps the screen open and relabels the button for a resend.
        if (type == 0) {
            sending.hideDialog()
            finish()
        } else {
            binding.btContinue.setText(R.string.wink_btn_resend)
            sending.hideDialog()
        }
    }

    private fun getUser(userId: String) {
        // An empty id returns before any observer is registered, so the user side never calls
        // hideLoadingIfFinished.
        if (userId.isEmpty())
            return

        loginViewModel.personLiveData.observe(this, Observer { loadedPerson ->
            if (loadedPerson != null) {
                Log.d(TAG, "User data retrieved: ${loadedPerson.userId}, mail: ${loadedPerson.email}")
                // The main image comes first in the carousel, followed by any other images; a null
                // otherImages adds nothing.
                val savedPicsObj = arrayListOf(loadedPerson.mainImage)
                savedPicsObj.addAll(loadedPerson.otherImages.orEmpty())
                // Appends to the shared images list rather than replacing it, so each emission
                // adds its URLs to the list.
                savedPicsObj.forEach { image ->
                    images.add(prefs.baseS3ImageUrl.plus(image))
                }
                adapter.updateData(images)
                hideLoadingIfFinished()
            }
        })

        loginViewModel.getUser(userId,
            error = {
                this.runOnUiThread {
                    val dialog = ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_GENERIC_ERROR)
                    dialog.setListener(this)
                    DialogHelper.openDialog(dialog, this)
                    Log.e(TAG,it.message ?: "")
                    // On a user load error the loading dialog is hidden here directly, without
                    // going through the counter, and a generic error dialog is shown.
                    loading.hideDialog()
                }
            })
    }

    /**
     * Loading waits for two sources, the user and the question. The first call only sets the flag
     * to 1 (in one atomic step); every later call hides the dialog.
     */
    private fun hideLoadingIfFinished() {
        if (!dataLoaded.compareAndSet(0, 1)) {
            // Later calls still hide the dialog; with a cached question that hide runs on every
            // question change.
            this.runOnUiThread {
                loading.hideDialog()
            }
        }
    }
}
