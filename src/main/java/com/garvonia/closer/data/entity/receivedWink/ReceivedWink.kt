/*
 * Represents one received wink, pairing the sender with a Question and the request's date, status,
 * update time and coordinates, all read by Gson from JSON; Java serialization of it also needs
 * Question to be Serializable.
 */
package com.garvonia.closer.data.entity.receivedWink

import com.garvonia.closer.data.entity.Question
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReceivedWink(
    @SerializedName("idWink") val idWink: String,
    @SerializedName("fromUser") val fromUser: FromUser,
    @SerializedName("question") val question: Question,
    @SerializedName("dateOfRequest") val dateOfRequest: String,
    @SerializedName("status") val status: String,
    @SerializedName("updatedAt") val updatedAt: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
) : Serializable
