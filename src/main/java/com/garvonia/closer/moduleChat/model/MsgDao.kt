/*
 * Room data access for stored chat messages: reading one chat's messages, listing chats with their
 * user names, and inserting messages.
 */
package com.garvonia.closer.moduleChat.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvonia.closer.data.entity.message.Msg

@Dao
interface MsgDao {
	@Query("SELECT * FROM ${Msg.TABLE_NAME} WHERE id_chat IS :idChat")
	suspend fun getAll(idChat: String): List<Msg>

	@Query("SELECT DISTINCT id_chat, user_name FROM ${Msg.TABLE_NAME} ORDER BY timestamp DESC")
	suspend fun getChatList(): Map<String, String>

	/**
	 * Batch inserts keep rows already stored on key conflicts; the single insert below overwrites
	 * them.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	suspend fun insertAll(msgs: List<Msg>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertMsg(msgItem: Msg)
}
