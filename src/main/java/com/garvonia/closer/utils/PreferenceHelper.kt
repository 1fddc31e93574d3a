/*
 * Exposes app state as typed Kotlin properties over one private SharedPreferences file. Every
 * getter falls back to a default when its key is absent. Every setter commits with apply(), so
 * later reads in the same process see the value while the disk write finishes in the background.
 * Photo slots and cached questions are stored as Gson JSON strings and decoded on every read.
 * clean() removes exactly the keys in USER_KEYS in one edit, so a new per-user property must add
 * its key there or it will outlive sign-out.
 */
package com.garvonia.closer.utils

import android.content.Context
import android.content.SharedPreferences
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.data.entity.Question
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored values, in the SharedPreferences file Constants.PREFERENCE_NAME. The signed-in
 * user's data goes with clean(); the remote settings stored at start stay.
 */
class PreferenceHelper(context: Context) {

    companion object {
        /** Keys of the three photo slots: main, image 1, image 2. */
        val PHOTO_KEYS = listOf("photoMain", "photoImage1", "photoImage2")
        /**
         * PHOTO_KEYS is appended so that clean() drops the three photos as well. Each string must
         * match its property's key exactly; a mismatch leaves that value behind after clean().
         */
        private val USER_KEYS = listOf("userID", "gender", "searching", "name", "email", "age",
            "minAge", "maxAge", "lastGenderUpdate", "tempData", "referee", "cachedWinkQuestions") + PHOTO_KEYS
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE)
    /**
     * One Gson instance is shared by the image and question getters and setters.
     */
    private val gson = Gson()

    /**
     * getString is nullable in its Kotlin signature, so the elvis keeps the property non-null; an
     * unset userID reads as "".
     */
    var userID: String
        get() = preferences.getString("userID", "") ?: ""
        set(value) = preferences.edit().putString("userID", value).apply()

    /** Position in Constants' arrays, -1 while unset. */
    var gender: Int
        get() = preferences.getInt("gender", -1)
        set(value) = preferences.edit().putInt("gender", value).apply()

    /** Position in Constants' arrays, -1 while unset. */
    var searching: Int
        get() = preferences.getInt("searching", -1)
        set(value) = preferences.edit().putInt("searching", value).apply()

    var name: String
        get() = preferences.getString("name", "") ?: ""
        set(value) = preferences.edit().putString("name", value).apply()

    var email: String
        get() = preferences.getString("email", "") ?: ""
        set(value) = preferences.edit().putString("email", value).apply()

    /** Birth date as dd/MM/yyyy. */
    var age: String
        get() = preferences.getString("age", "") ?: ""
        set(value) = preferences.edit().putString("age", value).apply()

    /**
     * Nullable: null means never set, and assigning null removes the key, because
     * SharedPreferences.Editor.putString with a null value acts as remove.
     */
    var minAge: String?
        get() = preferences.getString("minAge", null)
        set(value) = preferences.edit().putString("minAge", value).apply()

    var maxAge: String?
        get() = preferences.getString("maxAge", null)
        set(value) = preferences.edit().putString("maxAge", value).apply()

    var lastGenderUpdate: String?
        get() = preferences.getString("lastGenderUpdate", null)
        set(value) = preferences.edit().putString("lastGenderUpdate", value).apply()

    /**
     * Each read decodes a fresh ImageS3, so changing the returned object saves nothing; assign the
     * property to store a change.
     */
    var photoMain: ImageS3
        get() = getImage(PHOTO_KEYS[0])
        set(value) = putImage(PHOTO_KEYS[0], value)

    var photoImage1: ImageS3
        get() = getImage(PHOTO_KEYS[1])
        set(value) = putImage(PHOTO_KEYS[1], value)

    var photoImage2: ImageS3
        get() = getImage(PHOTO_KEYS[2])
        set(value) = putImage(PHOTO_KEYS[2], value)

    /** The password between sign-up and the first sign-in. */
    var tempData: String
        get() = preferences.getString("tempData", "") ?: ""
        set(value) = preferences.edit().putString("tempData", value).apply()

    var referee: String?
        get() = preferences.getString("referee", null)
        set(value) = preferences.edit().putString("referee", value).apply()

    /**
     * The anonymous TypeToken subclass keeps List<Question> at run time, so Gson builds Question
     * objects rather than maps. An absent key reads as an empty list.
     */
    var cachedWinkQuestions: List<Question>
        get() = preferences.getString("cachedWinkQuestions", null)?.let {
            // If the stored JSON is "null", fromJson returns null and the elvis below still yields
            // an empty list.
            gson.fromJson<List<Question>>(it, object : TypeToken<List<Question>>() {}.type)
        } ?: emptyList()
        set(value) = preferences.edit().putString("cachedWinkQuestions", gson.toJson(value)).apply()

    /**
     * Not in USER_KEYS, so like the timing and URL settings below it survives clean().
     */
    var baseS3ImageUrl: String
        get() = preferences.getString("baseS3ImageUrl", "") ?: ""
        set(value) = preferences.edit().putString("baseS3ImageUrl", value).apply()

    /** Seconds the radar scans before showing what it found. */
    var radarDiscoveryTime: Int
        get() = preferences.getInt("radarDiscoveryTime", 10)
        set(value) = preferences.edit().putInt("radarDiscoveryTime", value).apply()

    /** Seconds after a scan before another pull scans again. */
    var minRefreshTime: Int
        get() = preferences.getInt("minRefreshTime", 30)
        set(value) = preferences.edit().putInt("minRefreshTime", value).apply()

    /** Minutes a user found over Bluetooth stays on the radar. */
    var ttl: Int
        get() = preferences.getInt("ttl", 5)
        set(value) = preferences.edit().putInt("ttl", value).apply()

    /**
     * Reads 0 until it is set.
     */
    var defaultDistanceFilter: Int
        get() = preferences.getInt("defaultDistanceFilter", 0)
        set(value) = preferences.edit().putInt("defaultDistanceFilter", value).apply()

    var privacyPolicyURL: String
        get() = preferences.getString("privacyPolicyURL", "") ?: ""
        set(value) = preferences.edit().putString("privacyPolicyURL", value).apply()

    /** Forgets the signed-in user's data. */
    fun clean() {
        // All removals are batched on one editor and applied once, so clean() issues a single
        // apply.
        val editor = preferences.edit()
        USER_KEYS.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * A missing key yields a default ImageS3() rather than null, so the photo properties are never
     * null.
     */
    private fun getImage(key: String): ImageS3 =
        preferences.getString(key, null)?.let { gson.fromJson(it, ImageS3::class.java) } ?: ImageS3()

    /**
     * Stores the whole object as JSON under the slot key, replacing whatever was there.
     */
    private fun putImage(key: String, value: ImageS3) =
        preferences.edit().putString(key, gson.toJson(value)).apply()
}
