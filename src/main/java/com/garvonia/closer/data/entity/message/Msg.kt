/*
 * Holds one chat message as Gson maps it to and from the JSON keys idMessage, text, timestamp,
 * authorId and chatId; chatId may be absent and can be set later.
 */
package com.garvonia.closer.data.entity.message

import com.google.gson.annotations.SerializedName

data class Msg(
    @SerializedName("idMessage") val idMessage: String,
    @SerializedName("text") val text: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("authorId") val authorId: String,
    @SerializedName("chatId") var chatId: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts at 0.
     */
    var id = 0

    companion object {
        /**
         * The local store's table, as MsgDao_Impl queries it.
         */
        const val TABLE_NAME = "Msg"
    }
}
