/*
 * Holds a wink recipient's user id, identity id and main image from JSON; unlike FromUser it is
 * not Serializable.
 */
package com.garvonia.closer.data.entity.receivedWink

import com.google.gson.annotations.SerializedName

data class ToUser(
    @SerializedName("userId") val userId: String,
    @SerializedName("identityId") val identityId: String,
    @SerializedName("mainImage") val mainImage: String
)
