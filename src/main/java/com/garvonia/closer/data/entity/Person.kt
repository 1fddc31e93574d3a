/*
 * Gson-mapped user profile in which userId, email, givenName, gender and preferredGender are
 * required and the rest are optional or defaulted.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The property referee maps to the JSON key "referral", so a rename must keep that key. A
 * constructor call that omits status gets "active".
 */
data class Person(
    @SerializedName("userId") val userId: String,
    @SerializedName("email") val email: String,
    @SerializedName("givenName") val givenName: String,
    @SerializedName("mainImage") val mainImage: String? = null,
    @SerializedName("otherImages") val otherImages: List<String>? = null,
    @SerializedName("gender") val gender: String,
    @SerializedName("preferredGender") val preferredGender: String,
    @SerializedName("status") val status: String = "active",
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("referral") val referee: String? = null,
    @SerializedName("minAge") val minAge: Int? = null,
    @SerializedName("maxAge") val maxAge: Int? = null,
    @SerializedName("lastGenderUpdated") val lastGenderUpdated: String? = null
)
