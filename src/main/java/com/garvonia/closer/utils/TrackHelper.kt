/*
 * Sends user properties and events to Firebase Analytics, using the names in the companion
 * constants, and echoes each send to Logcat under TAG. The companion constants fall into three
 * groups: property names with their status values, event names, and parameter keys. Every
 * sendTrack overload builds its own Bundle from the keys and values it is given. The key and the
 * value type are chosen by the caller, so nothing ties a parameter key to one overload.
 */
package com.garvonia.closer.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * This constant is top-level, so it is visible across the package; VersionCheckHelper declares its
 * own private TAG, which shadows it inside that object.
 */
const val TAG = "CLOSER-TrackHelper"

class TrackHelper(context: Context) {
    /**
     * A FirebaseAnalytics instance is obtained once per TrackHelper and reused by every send.
     */
    private val tracker = FirebaseAnalytics.getInstance(context)

    companion object {
        //User Properties
        const val PROP_USER_ID = "user_id_closer"
        const val PROP_USER_AGE = "user_age"
        const val PROP_USER_STATUS = "user_status"
        const val PROP_USER_GENDER = "user_gender"
        const val PROP_USER_GENDER_INTEREST = "user_gender_interest"
        const val PROP_USER_LAST_LOCATION = "user_last_location"
        const val PROP_USER_REGISTER_LOCATION = "user_register_location"
        const val PROP_USER_REGISTER_DATE = "user_register_date"
        const val PROP_USER_LAST_ACCESS = "user_last_access"
        const val PROP_USER_LAST_ACTIVITY = "user_last_activity"
        const val PROP_USER_PROFILE_PHOTOS = "user_profile_photos"

        // These are the values for PROP_USER_STATUS.
        const val VALUE_USER_STATUS_NO_REGISTERED = "no_registrado"
        const val VALUE_USER_STATUS_REGISTERED = "registrado"
        const val VALUE_USER_STATUS_DELETED = "eliminado"



        //Events
        const val EVENT_REGISTER_BEGIN = "register_begin"
        const val EVENT_REGISTER_PROGRESS = "register_progress"
        // The value "sign_up" is Firebase's predefined sign-up event name, as are "login",
        // "share", "tutorial_begin" and "tutorial_complete" below.
        const val EVENT_REGISTER_COMPLETE = "sign_up"
        const val EVENT_PROFILE_PHOTO_ADD = "profile_photo_add"
        const val EVENT_PROFILE_PHOTO_DELETE = "profile_photo_delete"
        const val EVENT_PROFILE_MAIN_PHOTO_CHANGE = "profile_main_photo_change"
        const val EVENT_PROFILE_COMPLETED = "profile_completed"
        const val EVENT_USER_DELETE = "user_delete"
        const val EVENT_LOGIN = "login"
        const val EVENT_RADAR_SEARCH = "radar_search"
        const val EVENT_RADAR_RESULT = "radar_result"
        const val EVENT_RADAR_ZOOM_PROFILE = "radar_profile_zoom"
        const val EVENT_CHAT_OPEN = "chat_open"
        const val EVENT_WINK_SEND = "wink_send"
        const val EVENT_WINK_RECEIVED = "wink_received"
        const val EVENT_WINK_RECEIVED_VIEW = "wink_received_view"
        const val EVENT_WINK_ACCEPT = "wink_accept"
        const val EVENT_WINK_REJECT = "wink_reject"
        const val EVENT_CHAT_MESSAGE_SEND = "chat_message_send"
        const val EVENT_CHAT_BLOCK = "chat_block"
        const val EVENT_CHAT_PROFILE_ZOOM = "chat_profile_zoom"
        const val EVENT_PROFILE_REPORT = "profile_report"
        // This event name has no EVENT_ prefix; its two gender keys below hold strings and suit
        // the two-string overload of sendTrack.
        const val GENDER_INTEREST_CHANGE = "gender_interest_change"
        const val EVENT_APP_KILL = "app_kill"
        const val EVENT_BLE_ACTIVATED = "permission_ble_activate"
        const val EVENT_GPS_ACTIVATED = "permission_gps_activate"
        const val EVENT_TUTORIAL_BEGIN = "tutorial_begin"
        const val EVENT_TUTORIAL_PROGRESS = "tutorial_progress"
        const val EVENT_TUTORIAL_COMPLETE = "tutorial_complete"
        const val EVENT_SHARE = "share"
        //Parameters
        const val PARAM_REGISTER_PROGRESS = "step"
        const val PARAM_RADAR_RESULT = "empty_result"
        const val PARAM_RADAR_ITEM_COUNT = "item_count"
        const val PARAM_ACCEPTED = "accepted"
        const val PARAM_GENDER_INTEREST_CHANGE = "gender"
        const val PARAM_PREVIOUS_GENDER_INTEREST_CHANGE = "previous_gender"
    }

    /**
     * An empty value is dropped, so a property cannot be cleared through this method. PROP_USER_ID
     * is sent twice: once as Firebase's user id and once as an ordinary user property.
     */
    fun sendProperty(property: String, value: String){
        if (value.isEmpty()) return
        if (property == PROP_USER_ID) {
            tracker.setUserId(value)
        }
        tracker.setUserProperty(property,value)
        Log.d(TAG, "$property - [value] $value")
    }

    fun sendTrack(event: String){
        // Passing a null Bundle logs the event with no parameters.
        tracker.logEvent(event, null)
        Log.d(TAG, event)
    }

    fun sendTrack(event: String, param1: String, value1: Int){
        val data = Bundle()
        data.putInt(param1, value1)
        tracker.logEvent(event, data)
        Log.d(TAG, "$event - [param] $param1 = $value1")
    }

    fun sendTrack(event: String, param1: String, value1: Boolean){
        val data = Bundle()
        data.putBoolean(param1, value1)
        tracker.logEvent(event, data)
        Log.d(TAG, "$event - [param] $param1 = $value1")
    }

    /**
     * Both values share one Bundle; if param1 equals param2, the Int put second replaces the
     * Boolean.
     */
    fun sendTrack(event: String, param1: String, value1: Boolean, param2: String, value2: Int){
        val data = Bundle()
        data.putBoolean(param1, value1)
        data.putInt(param2, value2)
        tracker.logEvent(event, data)
        Log.d(TAG, "$event - [param] $param1 = $value1, $param2 = $value2")
    }

    fun sendTrack(event: String, param1: String, value1: String, param2: String, value2: String){
        val data = Bundle()
        data.putString(param1, value1)
        data.putString(param2, value2)
        tracker.logEvent(event, data)
        Log.d(TAG, "$event - [param] $param1 = $value1, $param2 = $value2")
    }
}
