/*
 * Wraps the list of message ids that Gson reads from and writes to the JSON key messageIds.
 */
package com.garvonia.closer.data.entity.message

import com.google.gson.annotations.SerializedName

data class MsgIds(
    @SerializedName("messageIds") val idMessage: List<String>
)
