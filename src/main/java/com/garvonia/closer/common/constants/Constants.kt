/*
 * Holds app-wide constants: gender codes with matching display and BLE label arrays, and key
 * strings for preferences, push payloads and service intents. Each lookup function clamps an
 * out-of-range position to index 0 instead of throwing.
 */
package com.garvonia.closer.common.constants

/*
        Constants
 */
object Constants {

    //current version
    const val VERSION = "1.1"

    /**
     * These codes double as array indices, so FEMALE 1 gives "Mujer" and "female". BOTH 2 exists
     * only in the searching arrays, so getIamGender(BOTH) falls back to index 0, "Hombre".
     */
    const val MALE = 0
    const val FEMALE = 1
    const val BOTH = 2

    //values searching
    val VALUES_IAM = arrayOf("Hombre", "Mujer")
    val VALUES_SEARCHING = arrayOf("Hombres", "Mujeres", "Ambos")

    //values searching in BLE Message
    val VALUES_BLE_IAM = arrayOf("male", "female")
    val VALUES_BLE_SEARCHING = arrayOf("male", "female", "both")

    fun getIamGender(position: Int): String{
        val index = if(position < 0 || position >= VALUES_IAM.size ) 0 else position
        return VALUES_IAM[index]
    }
    fun getSearchingGender(position: Int): String{
        val index = if(position < 0 || position >= VALUES_SEARCHING.size ) 0 else position
        return VALUES_SEARCHING[index]
    }

    fun getIamGenderBLE(position: Int): String{
        val index = if(position < 0 || position >= VALUES_BLE_IAM.size ) 0 else position
        return VALUES_BLE_IAM[index]
    }
    fun getSearchingGenderBLE(position: Int): String{
        // For example, 2 gives "both", while 3 or -1 gives "male".
        val index = if(position < 0 || position >= VALUES_BLE_SEARCHING.size ) 0 else position
        return VALUES_BLE_SEARCHING[index]
    }

    const val API_NAME = "api"
    const val ONGOING_NOTIFICATION_ID: Int = 7777

    const val PREFERENCE_NAME = "com.garvonia.closer.PREFERENCES"

    //FCM Constants
    const val FIELD_NEW_MESSAGE_ID = "idChat"
    const val FIELD_NEW_MESSAGE_SENDER_NAME = "senderName"
    const val FIELD_NEW_MESSAGE_MESSAGE = "message"
    const val FIELD_NEW_MESSAGE_TIMESTAMP = "timestamp"

    const val NOTIFICATION_TYPE = "type"
    const val FIELD_TITLE = "title"
    const val FIELD_BODY = "body"
    const val FIELD_FROM = "from"
    const val FIELD_FROM_NOTIFICATION = "from_notification"
    const val FIELD_FROM_MESSAGES = "from_messages"
    const val FIELD_FROM_ACCEPTED_WINK = "from_accepted_wink"
    const val FIELD_IMAGE = "image"
    /**
     * This key and FIELD_NEW_WINK_ID share the value "wink", just as FIELD_ACCEPTED_WINK_TYPE and
     * FIELD_CHAT share "chat", so either name reads the same payload field.
     */
    const val FIELD_NEW_WINK_TYPE = "wink"
    const val FIELD_NEW_WINK_ID = "wink"
    const val FIELD_ACCEPTED_WINK_TYPE = "chat"
    const val FIELD_CHAT = "chat"

    const val ACTION_START_OR_RESUME_SERVICE = "ACTION_START_OR_RESUME_SERVICE"
    const val ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE"
    const val UUID_PARAM = "UUID_PARAM"

}
