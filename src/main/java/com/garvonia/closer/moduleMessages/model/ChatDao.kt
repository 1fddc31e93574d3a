/*
 * Room access to the chats table: one call stores a ChatMini, replacing any row with the same
 * idChat, and one reads a row back by that id.
 */
package com.garvonia.closer.moduleMessages.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateChat(chatItem: ChatMini)

    @Query("SELECT * FROM chats WHERE idChat = :idChat ")
    suspend fun get(idChat: String): ChatMini
}
