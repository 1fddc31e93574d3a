/*
 * Drives the settings screens for gender, searching, age filter, blocked users, help and legal
 * against the test backend. `api` makes blocking REST calls through Amplify and parses each reply
 * as JSON. `me` resets prefs, signs a user in, stores a profile on the backend and mirrors it into
 * prefs. Each test then works the screen and reads the saved user back through `stored`, or checks
 * the intent, service, dialog or toast the screen produced.
 */
package com.garvonia.closer.moduleConfig

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.ParcelUuid
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.api.rest.RestResponse
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.BLEConstants
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.communication.ble.AdvertiserService
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.data.entity.WinkPost
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.DateHelper
import com.google.android.material.slider.RangeSlider
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * Any method other than "GET" or "POST" is sent as PUT. Failures are rethrown inside the
     * callback, and the reply text is parsed so callers can index its fields.
     */
    private fun api(method: String, path: String, body: Any? = null): JsonElement = JsonParser.parseString(
        Backend.await { done ->
            val options = RestOptions.builder().addPath(path)
            // Only a non-null body is serialised with Gson, so GET requests carry none.
            if (body != null) options.addBody(Gson().toJson(body).toByteArray())
            val ok = Consumer<RestResponse> { done(it.data.asString()) }
            val fail = Consumer<ApiException> { throw it }
            when (method) {
                "GET" -> Amplify.API.get("api", options.build(), ok, fail)
                "POST" -> Amplify.API.post("api", options.build(), ok, fail)
                else -> Amplify.API.put("api", options.build(), ok, fail)
            }
        })

    private fun stored(userId: String): JsonObject = api("GET", "/user/$userId").asJsonObject

    /** A signed-in user with a profile and a main photo, a man looking for women in prefs. */
    private fun me(email: String, preferredGender: String = "female"): String {
        // Prefs are cleaned first, so values from an earlier test cannot leak into this one.
        prefs.clean()
        val userId = Backend.signedInUser(email)
        api("POST", "/user", Person(userId, email, "Leo", "${userId}_1", null, "male", preferredGender))
        prefs.email = email
        prefs.name = "Leo"
        prefs.gender = Constants.MALE
        // Prefs always hold women as the search, whatever preferredGender sends to the backend;
        // the searching test depends on this mismatch.
        prefs.searching = Constants.FEMALE
        // The local main photo points at the same key the profile sends as its main image.
        prefs.photoMain = ImageS3(urlS3 = "${userId}_1")
        return userId
    }

    @Test
    fun genderChangeReachesTheBackendAndTheAdvertisedUuid() {
        val app = RuntimeEnvironment.getApplication()
        // Bluetooth is enabled so the advertiser started after the save has an adapter to
        // advertise on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val userId = me("gender@settings.example.com")
        val screen = Robolectric.buildActivity(GenderActivity::class.java).setup().get()
        val edit = screen.findViewById<View>(R.id.tv_gender_edit)

        // The first tap opens the choice and the second saves it; the edit link then hides,
        // because the change has only just been made.
        edit.performClick()
        screen.findViewById<View>(R.id.op_female).performClick()
        edit.performClick()
        assertEquals(View.INVISIBLE, edit.visibility)
        // The save ends by starting a service, so the test waits for that before reading the
        // backend.
        Backend.until { shadowOf(app).peekNextStartedService() != null }
        val user = stored(userId)
        // The change date is stored as today's date in DateHelper's format.
        assertEquals(listOf("female", DateHelper.today()), listOf(user["gender"].asString, user["lastGenderUpdated"].asString))

        // The service is started by hand from the queued intent, with flags 0 and start id 1.
        Robolectric.buildService(AdvertiserService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val advertised = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeAdvertiser).lastAdvertisingData
        // After the change to female, with prefs still searching women, the advertisement carries
        // exactly one service UUID.
        assertEquals(listOf(ParcelUuid.fromString(BLEConstants.FF_SERVICE_UUID)), advertised.serviceUuids)
    }

    @Test
    fun genderChangedLessThanAYearAgoOffersNoEdit() {
        // Eleven months is under the one-year limit, so the edit link stays hidden; no backend
        // user is needed for this.
        prefs.lastGenderUpdate = LocalDate.now().minusMonths(11).toString()
        val screen = Robolectric.buildActivity(GenderActivity::class.java).setup().get()
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.tv_gender_edit).visibility)
    }

    @Test
    fun searchingChangeReachesTheBackendAndTheSameChoiceSendsNothing() {
        // The backend holds "both" while prefs hold women: a save of the same choice would send "female"
        val userId = me("searching@settings.example.com", preferredGender = "both")
        val screen = Robolectric.buildActivity(SearchingActivity::class.java).setup().get()
        val edit = screen.findViewById<View>(R.id.tv_searching_edit)

        edit.performClick()
        // The choice is opened and closed unchanged. A missing request has no reply to wait for,
        // so the test waits a fixed 500 ms of real time.
        edit.performClick()
        val end = System.currentTimeMillis() + 500
        Backend.until { System.currentTimeMillis() > end }
        assertEquals("both", stored(userId)["preferredGender"].asString)

        edit.performClick()
        screen.findViewById<View>(R.id.op_male).performClick()
        edit.performClick()
        // Prefs change right away; the backend is then polled until it holds the new value.
        assertEquals(Constants.MALE, prefs.searching)
        Backend.until { stored(userId)["preferredGender"].asString == "male" }
    }

    @Test
    fun ageBoundsReachTheBackendAsNumbersAndSwitchingOffSendsNulls() {
        val userId = me("age@settings.example.com")
        val on = Robolectric.buildActivity(AgeFilterActivity::class.java).setup().get()
        val slider = on.findViewById<RangeSlider>(R.id.age_filter_slider)
        on.findViewById<View>(R.id.iv_age_filter_check).performClick()
        // Switching the filter on resets the slider to its full range of 14 to 99.
        assertEquals(listOf(14f, 99f), slider.values)
        slider.values = listOf(18f, 40f)
        on.findViewById<View>(R.id.ic_back).performClick()
        Backend.until { on.isFinishing }
        val bounds = stored(userId)
        // The bounds must be stored as JSON numbers, not strings.
        assertTrue(bounds["minAge"].asJsonPrimitive.isNumber)
        assertEquals(listOf(18, 40), listOf(bounds["minAge"].asInt, bounds["maxAge"].asInt))

        val off = Robolectric.buildActivity(AgeFilterActivity::class.java).setup().get()
        // The reopened screen shows the saved 18 to 40 range.
        assertEquals(listOf(18f, 40f), off.findViewById<RangeSlider>(R.id.age_filter_slider).values)
        off.findViewById<View>(R.id.iv_age_filter_check).performClick()
        off.findViewById<View>(R.id.ic_back).performClick()
        Backend.until { off.isFinishing }
        // After the filter is switched off, the stored user must lack both keys.
        assertFalse(stored(userId).has("minAge") || stored(userId).has("maxAge"))
    }

    @Test
    fun withoutAMainPhotoTheAgeFilterLeavesAndTheGenderSaveEnds() {
        val app = RuntimeEnvironment.getApplication()
        me("nophoto@settings.example.com")
        // An empty ImageS3 leaves the user without a main photo.
        prefs.photoMain = ImageS3()
        val filter = Robolectric.buildActivity(AgeFilterActivity::class.java).setup().get()
        filter.findViewById<View>(R.id.ic_back).performClick()
        Backend.until { filter.isFinishing }

        val screen = Robolectric.buildActivity(GenderActivity::class.java).setup().get()
        val edit = screen.findViewById<View>(R.id.tv_gender_edit)
        edit.performClick()
        screen.findViewById<View>(R.id.op_female).performClick()
        edit.performClick()
        // The save must still start the service and leave the latest dialog closed.
        Backend.until { shadowOf(app).peekNextStartedService() != null && !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun unblockingOneOfTwoLeavesOneAndItsChatComesBack() {
        // Two other users, each with a backend profile; `also` keeps the signed-in id as the list
        // element.
        val others = listOf("ana", "eva").map { name ->
            Backend.signedInUser("$name@settings.example.com")
                .also { api("POST", "/user", Person(it, "$name@settings.example.com", name, "${it}_1", null, "female", "male")) }
        }
        me("blocker@settings.example.com")
        val question = api("GET", "/question").asJsonArray[0].asJsonObject["questionId"].asString
        // The user winks at each of them with the first question, and each reply yields the wink's
        // id.
        val winks = others.map { api("POST", "/user/wink", WinkPost(it, question, "Sí", 40.42, -3.70)).asJsonObject["idWink"].asString }
        winks.forEach { api("PUT", "/user/wink/$it", mapOf("status" to "blocked")) }

        val screen = Robolectric.buildActivity(BlockedUsersActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.simple_recycler)
        val header = screen.findViewById<TextView>(R.id.field_age_text)
        // Both blocked users load, and the header uses the plural hint formatted with 2.
        Backend.until { list.adapter!!.itemCount == 2 }
        assertEquals(screen.getString(R.string.blocked_users_hint, 2), header.text.toString())
        // The list shows only after the header field is tapped.
        screen.findViewById<View>(R.id.field_age_filter).performClick()
        assertEquals(View.VISIBLE, list.visibility)

        // Without a measure and layout pass the recycler binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_action).performClick()
        Backend.until { list.adapter!!.itemCount == 1 }
        // With one user left the header switches to the singular hint.
        assertEquals(screen.getString(R.string.blocked_user_hint), header.text.toString())
        val chats = api("GET", "/user/chat").asJsonArray.map { it.asJsonObject["idChat"].asString }
        assertEquals(1, chats.size)
        // The single chat now listed has the id of one of the two winks.
        assertTrue(chats.single() in winks)
    }

    @Test
    fun helpContactOpensAMailToTheSupportAddress() {
        val screen = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btn_contact).performClick()
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        // The mail intent has an empty mailto URI and carries the support address as its only
        // recipient.
        assertArrayEquals(arrayOf("help@support.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // With no mail app the tap says so instead of crashing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        screen.findViewById<View>(R.id.btn_contact).performClick()
        assertEquals(screen.getString(R.string.dialog_generic_error_title), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun legalShowsTheLegalText() {
        val screen = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        // The expected text is read from the same raw resource the screen shows.
        val text = screen.resources.openRawResource(R.raw.legal).reader().readText()
        assertTrue(text.isNotBlank())
        assertEquals(text, screen.findViewById<TextView>(R.id.tv_legal_value).text.toString())
    }
}
