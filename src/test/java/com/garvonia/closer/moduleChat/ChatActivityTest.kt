/*
 * Runs the chat screen under Robolectric against chats seeded by the test helpers, opening
 * ChatActivity with the "idChat" extra as the radar does. Each test reads the recycler's laid-out
 * rows as pairs of message text and view type, and compares the types with MsgAdapter.ITEM_LEFT
 * and ITEM_RIGHT. The first test sends a text twice, then checks the screen and the last message
 * the server holds. The second reopens the screen after signing out, so the rows can only come
 * from the local store. The database instance is destroyed after every test.
 */
package com.garvonia.closer.moduleChat

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.common.CloserDataBase
import com.garvonia.closer.data.entity.message.Msg
import com.garvonia.closer.moduleChat.adapter.MsgAdapter
import com.garvonia.closer.moduleMessages.MessagesViewModel
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.testing.Chats
import com.garvonia.closer.testing.Winks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    /**
     * Runs after every test, so the next test does not reuse the database instance this one
     * opened.
     */
    @After
    fun closeStore() = CloserDataBase.destroyInstance()

    /** As the radar opens a chat. */
    private fun open(idChat: String) = Robolectric.buildActivity(ChatActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("idChat", idChat)).setup()

    /** Each shown message's text and side. */
    private fun messages(activity: ChatActivity): List<Pair<String, Int>> {
        // Only the recycler's laid-out children are read, so a chat longer than the screen would
        // report just its visible rows.
        val recycler = activity.findViewById<RecyclerView>(R.id.chat_recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_msg).text.toString() to recycler.getChildViewHolder(it).itemViewType
        }
    }

    @Test
    fun sentMessageReachesTheServerAndShowsRightAReceivedOneLeft() {
        val dan = Winks.profile("dan@chats.example.com")
        val me = Winks.profile("me-chat@chats.example.com")
        // The chat begins with one message from the other user, which the screen must place on the
        // left.
        val idChat = Chats.accepted("me-chat@chats.example.com", dan, "dan@chats.example.com", "hola")

        val activity = open(idChat).get()
        // The header name is checked only after the first message has loaded.
        Backend.until { messages(activity).size == 1 }
        assertEquals("dan", activity.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // The same text twice is two messages
        repeat(2) {
            activity.findViewById<EditText>(R.id.ed_msg).setText("¿qué tal?")
            activity.findViewById<View>(R.id.bt_send).performClick()
            // The repeat index is 0 and then 1, so this waits for 2 rows and then 3: the received
            // message plus each one sent.
            Backend.until { messages(activity).size == 2 + it }
        }

        assertEquals(listOf("hola" to MsgAdapter.ITEM_LEFT) + List(2) { "¿qué tal?" to MsgAdapter.ITEM_RIGHT }, messages(activity))
        // Any fetch error is rethrown, so a failed read of the server's messages fails the test.
        val onServer = Backend.await<List<Msg>> { done -> MessagesViewModel().getChatMessages(idChat, done) { throw it } }
        // The newest server message must carry the sender's profile id, not only the text.
        assertEquals(me to "¿qué tal?", onServer.last().let { it.authorId to it.text })
    }

    @Test
    fun keptMessagesSurviveARestartOfTheScreen() {
        val eva = Winks.profile("eva@chats.example.com")
        Winks.profile("me-kept@chats.example.com")
        val idChat = Chats.accepted("me-kept@chats.example.com", eva, "eva@chats.example.com", "hola", "adiós")
        val first = open(idChat)
        // The first screen is fully destroyed before the second opens, so nothing can survive in
        // memory.
        Backend.until { messages(first.get()).size == 2 }
        first.pause().stop().destroy()

        // Signed out, the server answers no more: what shows now comes from the local store.
        Backend.signOut()
        val again = open(idChat).get()
        Backend.until { messages(again).size == 2 }
        // Both kept messages come back in their original order.
        assertEquals(listOf("hola", "adiós"), messages(again).map { it.first })
    }
}
