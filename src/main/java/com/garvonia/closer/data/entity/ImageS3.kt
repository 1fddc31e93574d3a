/*
 * Gson-mapped image reference holding an S3 URL and a local URL, each empty by default.
 */
package com.garvonia.closer.data.entity

import com.google.gson.annotations.SerializedName

data class ImageS3(
    @SerializedName("urlS3") val urlS3: String = "",
    @SerializedName("urlLocal") val urlLocal: String = ""
)
