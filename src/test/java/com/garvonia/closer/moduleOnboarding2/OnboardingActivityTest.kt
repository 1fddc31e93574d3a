/*
 * Robolectric tests that drive OnboardingActivity's seven-step pager through its fragments' views.
 * They type into fields, tap the shared continue button, and answer the pickers and permission
 * prompts that the steps launch. Small extensions find a step's view by fragment type, read the
 * pager's page, and press continue and then idle the main looper, so that posted work is done
 * before the next assertion. One test runs a full registration against the local Backend and
 * checks the stored user and the uploaded photo. The others check that steps survive recreation
 * and that each step's gate accepts only valid input.
 */
package com.garvonia.closer.moduleOnboarding2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.customView.dialog.PermissionDialogFragment
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.moduleOnboarding2.fragment.Step1Name
import com.garvonia.closer.moduleOnboarding2.fragment.Step2Photo
import com.garvonia.closer.moduleOnboarding2.fragment.Step3Age
import com.garvonia.closer.moduleOnboarding2.fragment.Step4Gender
import com.garvonia.closer.moduleOnboarding2.fragment.Step5Searching
import com.garvonia.closer.moduleOnboarding2.fragment.Step6Email
import com.garvonia.closer.moduleOnboarding2.fragment.Step7Code
import com.garvonia.closer.modulePermissions.PermissionsActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.google.gson.JsonParser
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Finds the first attached fragment of type T. first throws if no such fragment is attached,
     * and requireView throws if it has no view yet, so the pager must already have created that
     * step.
     */
    private inline fun <reified T : Fragment> OnboardingActivity.step(): View =
        supportFragmentManager.fragments.first { it is T }.requireView()

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The index is zero-based, so page 6 is Step7Code, the seventh step.
     */
    private val OnboardingActivity.page get() = findViewById<ViewPager2>(R.id.viewPager).currentItem

    /**
     * Reads whether continue is enabled, which is how a step gates progress before any click.
     */
    private val OnboardingActivity.canGoOn get() = findViewById<View>(R.id.bt_continue).isEnabled

    private fun OnboardingActivity.next() {
        findViewById<View>(R.id.bt_continue).performClick()
        // Runs the work the click posted to the main thread, such as the page change or an error
        // message, so checks made after next() see it.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The date parts are passed as strings so that values with leading zeros, such as "01", can be
     * typed as they are.
     */
    private fun OnboardingActivity.birthDate(day: String, month: String, year: String) = step<Step3Age>().apply {
        type(R.id.et_dia, day); type(R.id.et_mes, month); type(R.id.et_anio, year)
    }

    @Test
    fun registrationEndsWithTheUserAndThePhotoOnTheBackend() {
        // The returned server handle is used later for the emailed code and the port. Signing out
        // first makes the registration start without a session.
        val server = Backend.start()
        Backend.signOut()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        onboarding.step<Step1Name>().type(R.id.ed_name, "eva")
        onboarding.next()
        // The gallery entry of the source chooser, then the picker's answer: no permission is asked
        onboarding.step<Step2Photo>().findViewById<View>(R.id.img_photo).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // A 300×400 PNG in the cache dir plays the picked photo; its file URI is what the picker
        // result returns.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // nextStartedActivity is the picker intent the step launched. receiveResult hands it back
        // RESULT_OK with the file URI.
        shadowOf(onboarding).receiveResult(shadowOf(onboarding).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picked)))
        onboarding.next()
        // 9 April 1999 is checked below as "1999-04-09".
        onboarding.birthDate("9", "4", "1999")
        onboarding.next()
        onboarding.step<Step4Gender>().findViewById<View>(R.id.op_female).performClick()
        onboarding.next()
        onboarding.step<Step5Searching>().findViewById<View>(R.id.op_male).performClick()
        onboarding.next()
        onboarding.step<Step6Email>().apply {
            type(R.id.ed_email, "eva.signup@example.com")
            type(R.id.ed_pass, "Secret12")
            findViewById<CheckBox>(R.id.cb_consent).isChecked = true
        }
        onboarding.next()
        // Sign-up is asynchronous, so the test polls until the pager reaches page 6, the code
        // step.
        Backend.until { onboarding.page == 6 }
        // Reads the code the server issued for this email; !! fails the test if no code was sent.
        onboarding.step<Step7Code>().type(R.id.ed_code, server.lastCode("eva.signup@example.com")!!)
        onboarding.next()
        // Waits until the activity has started its next screen, which is then asserted to be
        // PermissionsActivity.
        Backend.until { shadowOf(onboarding).peekNextStartedActivity() != null }

        assertEquals(PermissionsActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertEquals("", prefs.tempData)
        val userId = prefs.userID
        val user = JsonParser.parseString(Backend.await { done ->
            Amplify.API.get("api", RestOptions.builder().addPath("/user/$userId").build(), { done(it.data.asString()) }, { throw it })
        }).asJsonObject
        // The name was typed as "eva" and is stored capitalised.
        assertEquals("Eva", user["givenName"].asString)
        assertEquals("female", user["gender"].asString)
        assertEquals("male", user["preferredGender"].asString)
        assertEquals("1999-04-09", user["birthdate"].asString)
        // The main photo key is the user id plus "_1". The next line downloads it from the local
        // server's public path and expects content.
        assertEquals("${userId}_1", user["mainImage"].asString)
        assertTrue(URL("http://127.0.0.1:${server.port()}/public/${userId}_1").readBytes().isNotEmpty())
    }

    @Test
    fun aRecreationKeepsTheStepsAndTheCameraDialogWorking() {
        // The controller is kept so that recreate() can rebuild the activity; screen.get() then
        // returns the new instance.
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        screen.get().step<Step1Name>().type(R.id.ed_name, "eva")
        // After recreation, continue still moves to page 1, so the typed name was kept.
        screen.recreate()
        screen.get().next()
        assertEquals(1, screen.get().page)

        // The camera, refused: its dialog survives a recreation and still leads to the settings
        screen.get().step<Step2Photo>().findViewById<View>(R.id.img_photo).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // The permission answer arrives as an activity result that carries the request-permissions
        // extras, here CAMERA denied.
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        screen.recreate()
        ShadowLooper.idleMainLooper()
        // The fragment manager must restore the permission dialog after the second recreation;
        // first throws otherwise.
        val dialog = screen.get().supportFragmentManager.fragments.first { it is PermissionDialogFragment }.requireView()
        assertEquals(app.getString(R.string.onboarding_photo_source_access_camera_title), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.bt_continue).performClick()
        // Continue on the restored dialog opens this app's details screen in Settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen.get()).nextStartedActivity.action)
    }

    @Test
    fun eachStepGoesOnOnlyWithValidInput() {
        // Prefilled prefs make the photo, gender and searching steps start filled: continue is
        // enabled on the photo page, and two plain next() calls move from page 3 to page 5.
        prefs.photoMain = ImageS3(urlLocal = File(app.cacheDir, "saved.png").path)
        prefs.gender = 1
        prefs.searching = 0
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

        val name = onboarding.step<Step1Name>()
        // The padded two-letter name keeps continue disabled, while "Ali" enables it.
        name.type(R.id.ed_name, " Al ")
        assertFalse(onboarding.canGoOn)
        name.type(R.id.ed_name, "Ali")
        assertTrue(onboarding.canGoOn)
        onboarding.next()
        assertTrue(onboarding.canGoOn)
        onboarding.next()

        val thirteen = LocalDate.now().minusYears(13)
        onboarding.birthDate("01", "01", thirteen.year.toString())
        onboarding.next()
        assertEquals(2, onboarding.page)
        assertEquals(onboarding.getString(R.string.onboarding_name_error_wrong_age),
            onboarding.step<Step3Age>().findViewById<TextView>(R.id.tv_error_msg).text.toString())
        // 31 February is not a real date, so the pager stays on page 2.
        onboarding.birthDate("31", "02", "1990")
        onboarding.next()
        assertEquals(2, onboarding.page)
        onboarding.birthDate("01", "01", LocalDate.now().minusYears(14).year.toString())
        onboarding.next()
        assertEquals(3, onboarding.page)
        onboarding.next()
        onboarding.next()

        val email = onboarding.step<Step6Email>()
        // An address without a dotted domain keeps continue disabled even with consent checked.
        // Unchecking consent disables continue again.
        email.type(R.id.ed_email, "ali@example")
        email.type(R.id.ed_pass, "secret")
        email.findViewById<CheckBox>(R.id.cb_consent).isChecked = true
        assertFalse(onboarding.canGoOn)
        email.type(R.id.ed_email, "ali@example.com")
        assertTrue(onboarding.canGoOn)
        email.findViewById<CheckBox>(R.id.cb_consent).isChecked = false
        assertFalse(onboarding.canGoOn)
        email.findViewById<CheckBox>(R.id.cb_consent).isChecked = true
        // The button is enabled, but "secret" fails the password format check on click. The page
        // stays at 5 and the format error is shown, whereas "Secret12" passed in the registration
        // test.
        onboarding.next()
        assertEquals(5, onboarding.page)
        assertEquals(onboarding.getString(R.string.onboarding_email_error_pass_bad_format),
            email.findViewById<TextView>(R.id.tv_error_msg).text.toString())
    }
}
