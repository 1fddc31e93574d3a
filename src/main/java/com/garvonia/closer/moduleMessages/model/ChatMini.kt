/*
 * Room entity for the chats table, one row per idChat primary key, with text and timestamp stored
 * as strings.
 */
package com.garvonia.closer.moduleMessages.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "chats",
    primaryKeys = ["idChat"]
)
data class ChatMini(
    val idChat: String,

    @ColumnInfo(name = "text")
    val text: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: String
)
