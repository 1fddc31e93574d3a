/*
 * Bundles the fields Gson serializes for a wink aimed at a user: the target and question ids, the
 * answer text and a latitude/longitude pair.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

data class WinkPost(
    @SerializedName("idUserTo") val idUserTo: String,
    @SerializedName("idQuestion") val idQuestion: String,
    @SerializedName("answer") val answer: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
