/*
 * Gson-mapped counts of winks, chats and messages, all required integers.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

data class SyncInfo(
    @SerializedName("numWinks") val numWinks: Int,
    @SerializedName("numChats") val numChats: Int,
    @SerializedName("numMessages") val numMessages: Int
)
