/*
 * Robolectric tests of SendWinkActivity, which shows a question, lets the user change it a limited
 * number of times, and on Send asks for a location before posting the wink. open builds the
 * activity with a USER_ID extra and binds its layout. send answers the question, taps Send, feeds
 * a GPS fix, and polls until the activity finishes or the button turns into resend. Questions are
 * seeded through prefs.cachedWinkQuestions; when the cache is empty, the test waits for a question
 * to appear.
 */
package com.garvonia.closer.moduleSendWink

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import com.garvonia.closer.R
import com.garvonia.closer.data.entity.Question
import com.garvonia.closer.databinding.ActivitySendWinkBinding
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.testing.Winks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SendWinkActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(userId: String?): Pair<SendWinkActivity, ActivitySendWinkBinding> {
        val activity = Robolectric.buildActivity(SendWinkActivity::class.java,
            Intent(app, SendWinkActivity::class.java).putExtra(SendWinkActivity.USER_ID, userId)).setup().get()
        return activity to ActivitySendWinkBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** Answers, taps Send and gives the location it asks for; waits for the result to be shown. */
    private fun send(activity: SendWinkActivity, binding: ActivitySendWinkBinding) {
        // The permission is granted before the tap, so the location request can go ahead at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        binding.edWink.setText("Montaña")
        binding.btContinue.performClick()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 40.42; longitude = -3.70; time = System.currentTimeMillis() })
        // Each poll runs 100 ms of main-looper time so that posted callbacks are handled. The loop
        // ends on success (the activity finishing) or on failure (the resend text).
        Backend.until { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); activity.isFinishing || binding.btContinue.text == app.getString(R.string.wink_btn_resend) }
    }

    @Test
    fun sentWinkReachesTheOtherUsersPendingList() {
        val to = Winks.profile("wink-to@winks.example.com")
        val from = Winks.profile("wink-from@winks.example.com")
        // With an empty cache, the shown question is the one the backend supplies, so the wink is
        // posted with an id the backend knows.
        prefs.cachedWinkQuestions = emptyList()
        val (activity, binding) = open(to)
        Backend.until { binding.tvQuestion.text.isNotEmpty() }
        val question = binding.tvQuestion.text.toString()

        send(activity, binding)

        Winks.signIn("wink-to@winks.example.com")
        val wink = Winks.winks("pending").single()
        // The pending wink must come from the sender and carry the question text that was shown.
        assertEquals(from to question, wink.fromUser.userId to wink.question.question)
    }

    @Test
    fun thirdQuestionChangeHidesTheButton() {
        prefs.cachedWinkQuestions = (1..4).map { Question("q0$it", "Q$it") }
        val (_, binding) = open(null)
        // After two taps, Q2 shows and the button stays visible.
        repeat(2) { binding.btChangeQuestion.performClick() }
        ShadowLooper.idleMainLooper()
        assertEquals("Q2" to View.VISIBLE, binding.tvQuestion.text to binding.btChangeQuestion.visibility)
        binding.btChangeQuestion.performClick()
        ShadowLooper.idleMainLooper()
        // The third tap shows Q3 and makes the button INVISIBLE.
        assertEquals("Q3" to View.INVISIBLE, binding.tvQuestion.text to binding.btChangeQuestion.visibility)
    }

    @Test
    fun failedSendTurnsTheButtonIntoResend() {
        val to = Winks.profile("resend-to@winks.example.com")
        Winks.profile("resend-from@winks.example.com")
        // The only cached question has id "none". Sending with it fails, the button turns into
        // resend, and the activity stays open.
        prefs.cachedWinkQuestions = listOf(Question("none", "No such question"))
        val (activity, binding) = open(to)
        Backend.until { binding.tvQuestion.text.isNotEmpty() }

        send(activity, binding)

        assertEquals(app.getString(R.string.wink_btn_resend), binding.btContinue.text.toString())
        assertFalse(activity.isFinishing)
    }
}
