package com.garvonia.closer.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * Body of a new chat message; the server adds the id, time and author.
 */
data class messagePost(
    @SerializedName("text") val text: String
)
