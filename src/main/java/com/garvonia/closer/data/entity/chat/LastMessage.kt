/*
 * Holds a chat's latest message: its id, text, author id and timestamp, with the timestamp kept as
 * a raw string.
 */
package com.garvonia.closer.data.entity.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable because Chat, which is Serializable, holds one in a field.
 */
data class LastMessage(
    @SerializedName(value = "idMessage") val idMessage: String,
    @SerializedName(value = "text") val text: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName(value = "authorId") val authorId: String
) : Serializable
