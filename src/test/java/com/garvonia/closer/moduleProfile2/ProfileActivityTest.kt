/*
 * Robolectric tests of ProfileActivity's photo carousel. They cover picking a photo into slot 1,
 * failing that upload, and removing slot 1. They also check how the activity derives the next free
 * key and the photo count from the three photo slots kept in prefs. The backend tests sign a user
 * in, create the user record with ApiHelper.createUser, and seed prefs to match. They then press
 * the carousel's view holders and poll the user's otherImages over REST until the expected list
 * shows up.
 */
package com.garvonia.closer.moduleProfile2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.moduleProfile2.adapter.AdapterCarousel
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.ApiHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun photoPickedForSlot1IsUploadedAsTheSecondKey() {
        val userId = Backend.signedInUser("profile@winks.example.com")
        Backend.await<Any?> { done -> ApiHelper.createUser(Person(userId = userId, email = "profile@winks.example.com",
            givenName = "Ana", mainImage = "${userId}_1", gender = "female", preferredGender = "male"), { done(null) }, { throw it }) }
        prefs.name = "Ana"
        // The main slot holds the "_1" key, so the picked photo must take "_2".
        prefs.photoMain = ImageS3("${userId}_1", "")
        pickForSlot1(Robolectric.buildActivity(ProfileActivity::class.java).setup().get())

        // The upload is asynchronous, so the test polls the stored otherImages until they hold
        // just the new key.
        Backend.until { storedOtherImages(userId) == listOf("${userId}_2") }
        assertEquals("${userId}_2", prefs.photoImage1.urlS3)
        // Backend.start() is called here only for the port. The local server must serve the
        // uploaded object under public/ with HTTP 200.
        val photo = URL("http://127.0.0.1:${Backend.start().port()}/public/${userId}_2").openConnection() as HttpURLConnection
        assertEquals(200, photo.responseCode)
    }

    /** Slot 1 of the carousel, then "gallery" in the source chooser and a photo from the picker (no permission asked). */
    private fun pickForSlot1(activity: ProfileActivity) {
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // ViewPager2's first child is its internal RecyclerView, and adapter position 1 is slot 1.
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        (pages.findViewHolderForAdapterPosition(1) as AdapterCarousel.CustomViewHolder).binding.imageView.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // The picker was started for a result, and the result carries the PNG's file URI.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    }

    @Test
    fun aFailedUploadLeavesNoKeyInTheSlot() {
        val userId = Backend.signedInUser("failed@winks.example.com")
        prefs.photoMain = ImageS3("${userId}_1", "")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Signing out after setup makes the later upload fail. The test then waits until the
        // latest dialog is no longer showing and expects slot 1 to have an empty key.
        Backend.signOut()
        pickForSlot1(activity)
        Backend.until { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("", prefs.photoImage1.urlS3)
    }

    @Test
    fun removingSlot1LeavesTheOtherKeyOnTheBackend() {
        val userId = Backend.signedInUser("remove@winks.example.com")
        // Keys _1, _2 and _3 go to the main slot, slot 1 and slot 2.
        val keys = (1..3).map { "${userId}_$it" }
        Backend.await<Any?> { done -> ApiHelper.createUser(Person(userId = userId, email = "remove@winks.example.com", givenName = "Ana",
            mainImage = keys[0], otherImages = keys.drop(1), gender = "female", preferredGender = "male"), { done(null) }, { throw it }) }
        prefs.name = "Ana"
        prefs.photoMain = ImageS3(keys[0], "")
        prefs.photoImage1 = ImageS3(keys[1], "")
        prefs.photoImage2 = ImageS3(keys[2], "")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        // The close button of slot 1
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        (pages.findViewHolderForAdapterPosition(1) as AdapterCarousel.CustomViewHolder).binding.btnAction.performClick()

        // Removing slot 1 must leave only the slot-2 key in the backend's otherImages.
        Backend.until { storedOtherImages(userId) == listOf(keys[2]) }
    }

    @Test
    fun freeKeyTakesTheFirstUnusedSuffixAndPhotoNumberCountsFilledSlots() {
        // This test needs no backend: it only sets the prefs slots and reads the derived values.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        prefs.photoMain = ImageS3("u_1")
        prefs.photoImage1 = ImageS3()
        prefs.photoImage2 = ImageS3()
        // Only "_1" is in use, so the free key is "_2" and one photo is counted.
        assertEquals("_2" to 1, activity.freeKey to activity.photoNumber)
        prefs.photoImage1 = ImageS3("u_2")
        prefs.photoImage2 = ImageS3("u_3")
        assertEquals(3, activity.photoNumber)
        // Removal clears slot 1's key to "" and the count drops from 3 to 2, which frees "_2"
        // again.
        activity.onItemRemoved(1)
        assertEquals("" to 2, prefs.photoImage1.urlS3 to activity.photoNumber)
        assertEquals("_2", activity.freeKey)
        prefs.photoMain = ImageS3("u_3")
        prefs.photoImage1 = ImageS3("u_2")
        // "_3" and "_2" are in use (slot 2 still holds u_3), so the first unused suffix is "_1".
        assertEquals("_1", activity.freeKey)
        // Image 2 added before image 1
        prefs.photoMain = ImageS3("u_1")
        prefs.photoImage1 = ImageS3()
        prefs.photoImage2 = ImageS3("u_2")
        // "_1" and "_2" are in use even though slot 1 is empty, so the suffix follows the keys in
        // use, not the slot position.
        assertEquals("_3", activity.freeKey)
    }

    /**
     * Reads the user over GET /user/{id}, parses the body into Person with Gson, and returns its
     * otherImages; a failed call throws.
     */
    private fun storedOtherImages(userId: String): List<String>? = Backend.await { done ->
        Amplify.API.get("api", RestOptions.builder().addPath("/user/$userId").build(),
            { done(com.google.gson.Gson().fromJson(it.data.asString(), Person::class.java).otherImages) }, { throw it })
    }
}
