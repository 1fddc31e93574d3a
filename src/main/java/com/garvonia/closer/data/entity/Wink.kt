/*
 * Holds one wink as a user record parsed by Gson, with each property bound to the JSON key of the
 * same name.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin code, otherImages defaults to null and status defaults to "active" if they
 * are not passed.
 */
data class Wink(
    @SerializedName("userId") val userId: String,
    @SerializedName("givenName") val givenName: String,
    @SerializedName("mainImage") val mainImage: String,
    @SerializedName(value = "otherImages") val otherImages: List<String>? = null,
    @SerializedName(value = "status") val status: String = "active",
    @SerializedName("timestamp") val timestamp: String
)
