/*
 * Gson-mapped push token record with device OS and app version, where every field defaults to an
 * empty string.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

data class FirebaseToken(
    @SerializedName("token") val token: String = "",
    @SerializedName("os") val os: String = "",
    @SerializedName("osVersion") val osVersion: String = "",
    @SerializedName("appVersion") val appVersion: String = ""
)
