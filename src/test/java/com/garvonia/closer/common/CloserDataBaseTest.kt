/*
 * Checks the per-user Room database through its two DAOs. Chats upsert by id. Messages return per
 * chat in timestamp order, and getChatList maps each chat to the author of its latest message. An
 * explicit row id 7 is replaced by a single insert but skipped when it appears in a batch insert.
 */
package com.garvonia.closer.common

import com.garvonia.closer.data.entity.message.Msg
import com.garvonia.closer.moduleMessages.model.ChatMini
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloserDataBaseTest {

    /**
     * JUnit makes a new test instance per test, so each test opens the database for "user-1".
     */
    private val db = CloserDataBase(RuntimeEnvironment.getApplication(), "user-1")

    /**
     * Releases the database after each test, so the next test does not run against this one.
     */
    @After
    fun close() = CloserDataBase.destroyInstance()

    @Test
    fun upsertOfAKnownChatReplacesItsText() = runBlocking {
        db.chatDao().insertOrUpdateChat(ChatMini("c1", "hola", "2024-05-01 10:00:00"))
        db.chatDao().insertOrUpdateChat(ChatMini("c1", "adiós", "2024-05-01 11:00:00"))
        assertEquals(ChatMini("c1", "adiós", "2024-05-01 11:00:00"), db.chatDao().get("c1"))
        // "C%" finds nothing, so get matches the id exactly and does not treat it as a LIKE
        // pattern.
        assertNull(db.chatDao().get("C%"))
    }

    @Test
    fun messagesComeBackPerChatInTimeOrderAndAuthorsMapToChats() = runBlocking {
        db.msgDao().insertAll(listOf(
            Msg("m2", "second", "2024-05-02 09:00:00", "ana", "c1"),
            Msg("m9", "other chat", "2024-05-01 08:00:00", "bea", "c2"),
            Msg("m1", "first", "2024-05-01 23:59:59", "me", "c1")
        ))
        db.msgDao().insertMsg(Msg("m3", "third", "2024-05-10 00:00:00", "ana", "c1"))

        // Timestamps in yyyy-MM-dd HH:mm:ss sort the same as text and as time: "2024-05-01
        // 23:59:59" (m1) comes before "2024-05-02 09:00:00" (m2), whatever the insert order.
        assertEquals(listOf("m1", "m2", "m3"), db.msgDao().getAll("c1").map { it.idMessage })
        // Each chat once, the newest first, with the author of its latest message
        assertEquals(listOf("c1" to "ana", "c2" to "bea"), db.msgDao().getChatList().toList())
    }

    @Test
    fun aKnownRowIsReplacedAloneAndSkippedInABatch() = runBlocking {
        // Both inserts carry id 7, so the second replaces the first; "sent" wins.
        db.msgDao().insertMsg(Msg("m1", "draft", "2024-05-01 10:00:00", "me", "c1").apply { id = 7 })
        db.msgDao().insertMsg(Msg("m1", "sent", "2024-05-01 10:00:00", "me", "c1").apply { id = 7 })
        db.msgDao().insertAll(listOf(Msg("m1", "again", "2024-05-01 10:00:00", "me", "c1").apply { id = 7 },
            Msg("m2", "reply", "2024-05-01 11:00:00", "ana", "c1")))
        // In the batch, id 7 is already present, so "again" is skipped while the new m2 row is
        // still inserted.
        assertEquals(listOf("sent", "reply"), db.msgDao().getAll("c1").map { it.text })
    }
}
