/*
 * Describes the user who sent a received wink, mapped by Gson from JSON and Serializable so it can
 * travel inside ReceivedWink; Gson can leave its non-null fields null when a key is missing.
 */
package com.garvonia.closer.data.entity.receivedWink

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FromUser(
    @SerializedName("userId") val userId: String,
    @SerializedName("email") val email: String,
    @SerializedName("givenName") val givenName: String,
    @SerializedName("mainImage") val mainImage: String,
    @SerializedName("otherImages") val otherImages: List<String>,
    @SerializedName("gender") val gender: String,
    @SerializedName("preferredGender") val preferredGender: String,
    @SerializedName("status") val status: String
) : Serializable
