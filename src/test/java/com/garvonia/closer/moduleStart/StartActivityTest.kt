/*
 * Robolectric tests of the launcher activity, each run against the stub backend with the network
 * marked online first. opened and updateDialog both build a fresh StartActivity and then poll with
 * Backend.until, which runs the main looper, until the asynchronous start-up either launches the
 * next screen or adds a ResultDialogFragment. prefs keeps its values between calls, so each test
 * sets userID and the other prefs it checks before starting the launcher. updateDialog changes the
 * remote config defaults and puts them back in finally, so later tests see the app's own defaults
 * again.
 */
package com.garvonia.closer.moduleStart

import android.content.Intent
import android.view.View
import com.garvonia.closer.R
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.moduleRadar.RadarActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.FirebaseConfigHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the launcher online and returns the activity it opens. */
    private fun opened(): Intent {
        Backend.start()
        Backend.goOnline()
        Robolectric.buildActivity(StartActivity::class.java).setup()
        var next: Intent? = null
        // The launcher opens its next screen only after asynchronous calls finish, so the queue of
        // started activities is polled. The intent is kept as soon as it appears, because
        // nextStartedActivity removes what it returns.
        Backend.until { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // until returns only once next has been set, so the !! holds; on timeout until throws
        // first.
        return next!!
    }

    @Test
    fun signedOutOpensLoginSignedInOpensRadar() {
        // Cleared first so the asserts below show values written by this start and not values left
        // over from an earlier test.
        prefs.userID = ""
        prefs.baseS3ImageUrl = ""
        prefs.ttl = 0
        assertEquals(LoginActivity::class.java.name, opened().component!!.className)
        assertEquals("http://127.0.0.1:8787/public/", prefs.baseS3ImageUrl)
        assertEquals(5, prefs.ttl)
        // A non-empty userID is the only change, and it turns the same start into the signed-in
        // path.
        prefs.userID = "someone"
        val radar = opened()
        assertEquals(RadarActivity::class.java.name, radar.component!!.className)
        // Masking with the flag checks only that CLEAR_TASK is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, radar.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /** Starts the launcher with the remote config asking for version 9.0 under key; check gets it and its dialog. */
    private fun updateDialog(key: String, check: (StartActivity, ResultDialogFragment) -> Unit) {
        Backend.start()
        Backend.goOnline()
        val config = FirebaseRemoteConfig.getInstance()
        // The app's own defaults first, so that they do not land over the ones set here
        Backend.await<Any?> { done -> FirebaseConfigHelper.fetchRemoteConfig { done(null) } }
        // Both awaits finish before the launcher is built, so it reads "9.0" under key.
        Backend.await<Any?> { done ->
            config.setDefaultsAsync(mapOf<String, Any>(key to "9.0")).addOnCompleteListener { done(null) }
        }
        try {
            val launcher = Robolectric.buildActivity(StartActivity::class.java).setup().get()
            var dialog: ResultDialogFragment? = null
            Backend.until {
                // Takes the first ResultDialogFragment among the activity's fragments, and ignores
                // any other fragment types.
                dialog = launcher.supportFragmentManager.fragments.filterIsInstance<ResultDialogFragment>().firstOrNull()
                dialog != null
            }
            check(launcher, dialog!!)
        } finally {
            // In finally so that a failing check still restores the defaults from
            // R.xml.remote_config_defaults for the tests that run after.
            Backend.await<Any?> { done ->
                config.setDefaultsAsync(R.xml.remote_config_defaults).addOnCompleteListener { done(null) }
            }
        }
    }

    @Test
    fun minimumVersionAboveTheAppsShowsTheMandatoryUpdateAndUpdateClosesTheLauncher() =
        updateDialog("minimum_version") { launcher, dialog ->
            assertEquals(ResultDialogFragment.TYPE_UPDATE_MANDATORY, dialog.mType)
            // While the mandatory dialog is up, no screen has been started.
            assertNull(shadowOf(app).nextStartedActivity)
            dialog.requireView().findViewById<View>(R.id.bt_continue).performClick()
            // The update button opens a VIEW intent and finishes the launcher. The null read that
            // follows shows nothing else was opened after it.
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
            assertTrue(launcher.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)
        }

    @Test
    fun recommendedVersionAboveTheAppsShowsTheSuggestedUpdateAndUpdateGoesOn() {
        // Signed out, so the screen opened after the dialog is the login.
        prefs.userID = ""
        updateDialog("recommended_version") { _, dialog ->
            assertEquals(ResultDialogFragment.TYPE_UPDATE_SUGGESTION, dialog.mType)
            dialog.requireView().findViewById<View>(R.id.bt_continue).performClick()
            // The newest first: the login after the store page
            assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        }
    }
}
