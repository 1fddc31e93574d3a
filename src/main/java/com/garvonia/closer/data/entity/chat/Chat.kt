/*
 * Describes one chat entry for Gson: a chat id, a name, a main image, the latest message and an
 * unread count.
 */
package com.garvonia.closer.data.entity.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * lastMessage is a nullable var, so it can be absent or replaced later. unread defaults to 0.
 * Serializable needs LastMessage to be Serializable too.
 */
data class Chat(
    @SerializedName(value = "idChat") val idChat: String,
    @SerializedName(value = "givenName") val givenName: String,
    @SerializedName(value = "mainImage") val mainImage: String,
    @SerializedName(value = "lastMessage") var lastMessage: LastMessage?,
    @SerializedName(value = "unread") val unread: Int = 0
) : Serializable
