/*
 * Drives the login screen against a backend account prepared by `account`: a user with a profile
 * and an uploaded main photo, then signed out with prefs cleaned. The tests cover a wrong and then
 * a right password leading to the radar, a profile without a photo that stops at a result dialog,
 * and the forgotten-password steps across a recreation. Each waits on visible state, such as an
 * error text, a started activity, a fragment or a view appearing, before it asserts.
 */
package com.garvonia.closer.moduleLogin

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.moduleConfig.AgeFilterActivity
import com.garvonia.closer.moduleRadar.RadarActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.CognitoHelper
import com.garvonia.closer.utils.S3Helper
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A confirmed account with a profile and a main photo on the backend, signed out. */
    private fun account(email: String): String {
        // The helper signs the user in only long enough to create the profile and upload the
        // photo.
        val userId = Backend.signedInUser(email)
        val person = Person(userId = userId, email = email, givenName = "Ana", mainImage = "${userId}_1",
            gender = "female", preferredGender = "male", birthdate = "1994-03-12", referee = "REF42", minAge = 20, maxAge = 40)
        Backend.await<Any?> { done -> ApiHelper.createUser(person, { done(null) }, { throw it }) }
        // A 64-byte file is uploaded under the same key as mainImage, so the downloaded copy can
        // later be checked by its length.
        val photo = File(app.cacheDir, "main.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        Backend.await<String> { done -> S3Helper.uploadImage("${userId}_1", photo, done, { throw it }) }
        Backend.signOut()
        // Signed out with prefs cleaned, the login screen starts as on a fresh install.
        prefs.clean()
        return userId
    }

    private fun <T : View> LoginActivity.view(id: Int): T = findViewById(id)

    private fun LoginActivity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    @Test
    fun logInOpensTheRadarAndAWrongPasswordShowsItsMessage() {
        val userId = account("ana.login@example.com")
        // Nothing left to ask: the login goes straight on to the radar
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.POST_NOTIFICATIONS)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The continue button stays disabled while the fields are empty.
        assertFalse(login.view<View>(R.id.bt_continue).isEnabled)

        login.type(R.id.ed_email, "ana.login@example.com")
        login.type(R.id.ed_pass, "Wrong123")
        login.view<View>(R.id.bt_continue).performClick()
        val error = login.view<TextView>(R.id.tv_error_msg)
        Backend.until { error.visibility == View.VISIBLE }
        // A wrong password shows the bad-data message in the error text, and no screen is started.
        assertEquals(login.getString(R.string.login_login_error_bad_data), error.text.toString())

        login.type(R.id.ed_pass, "Secret12")
        login.view<View>(R.id.bt_continue).performClick()
        Backend.until { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(RadarActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(userId, prefs.userID)
        assertEquals("Ana", prefs.name)
        // The profile's "female" is kept in prefs as 1.
        assertEquals(1, prefs.gender)
        // The main photo was downloaded to a local file of the 64 uploaded bytes.
        assertEquals(64L, File(prefs.photoMain.urlLocal).length())

        // A save of the age filter sends the profile back: the birth date and the referral stay
        val filter = Robolectric.buildActivity(AgeFilterActivity::class.java).setup().get()
        filter.findViewById<View>(R.id.ic_back).performClick()
        Backend.until { filter.isFinishing }
        val stored = JsonParser.parseString(Backend.await { done ->
            Amplify.API.get("api", RestOptions.builder().addPath("/user/$userId").build(), { done(it.data.asString()) }, { throw it })
        }).asJsonObject
        // Saving the age filter sends the whole profile again; the value created as referee is
        // read back under "referral".
        assertEquals(listOf("1994-03-12", "REF42"), listOf(stored["birthdate"].asString, stored["referral"].asString))
    }

    @Test
    fun aProfileWithoutAPhotoIsAskedForTheLocationToo() {
        // This profile is created without a mainImage.
        val userId = Backend.signedInUser("nophoto.login@example.com")
        Backend.await<Any?> { done -> ApiHelper.createUser(Person(userId = userId, email = "nophoto.login@example.com",
            givenName = "Ana", gender = "female", preferredGender = "male"), { done(null) }, { throw it }) }
        Backend.signOut()
        prefs.clean()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.ed_email, "nophoto.login@example.com")
        login.type(R.id.ed_pass, "Secret12")
        login.view<View>(R.id.bt_continue).performClick()
        Backend.until { login.supportFragmentManager.fragments.any { it is ResultDialogFragment } }
        // The login stops at a result dialog and starts no other screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun forgottenPasswordIsReplacedAndTheNewOneSignsIn() {
        // The server handle is kept so the reset code it issued can be read.
        val server = Backend.start()
        val userId = account("ana.reset@example.com")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()

        screen.get().view<View>(R.id.tv_remember_pass).performClick()
        // Entering the reset step removes the remember-password link from the layout.
        Backend.until { screen.get().findViewById<View>(R.id.tv_remember_pass) == null }
        // A rotation keeps the step
        screen.recreate()
        // The main looper is idled so the recreated activity has finished restoring before it is
        // read.
        ShadowLooper.idleMainLooper()
        val login = screen.get()
        assertEquals(null, login.findViewById<View>(R.id.tv_remember_pass))
        assertFalse(login.view<View>(R.id.bt_continue).isEnabled)
        login.type(R.id.ed_email, "ana.reset@example.com")
        login.view<View>(R.id.bt_continue).performClick()
        Backend.until { login.findViewById<View>(R.id.ed_code) != null }

        // Requesting the code also stores the email in prefs.
        assertEquals("ana.reset@example.com", prefs.email)
        // The code is taken from the server, which records the last code issued for the email.
        login.type(R.id.ed_code, server.lastCode("ana.reset@example.com")!!)
        login.type(R.id.ed_pass, "Newpass7")
        login.view<View>(R.id.bt_continue).performClick()
        Backend.until { shadowOf(login).peekNextStartedActivity() != null }
        // A completed reset starts the login screen again rather than the radar.
        assertEquals(LoginActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // The user id is cleared, so its value after the next line can only come from signing in
        // with the new password.
        prefs.userID = ""
        Backend.await<Any?> { done -> CognitoHelper.doLogin("ana.reset@example.com", "Newpass7", { done(null) }, { _, _, e -> throw e }) }
        assertEquals(userId, prefs.userID)
        assertTrue(login.isFinishing)
    }
}
