/*
 * Drives the chat list screen against chats seeded by the test helpers. `rows` reads each laid-out
 * row as name, last message and unread badge, with an empty badge when it is hidden. The tests
 * check the order and content of the rows, that an opened profile survives a recreation, and that
 * blocking a chat empties the list. The database instance is destroyed after every test.
 */
package com.garvonia.closer.moduleMessages

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.common.CloserDataBase
import com.garvonia.closer.moduleMessages.model.ChatMini
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.testing.Chats
import com.garvonia.closer.testing.Winks
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessagesActivityTest {

    /**
     * Runs after every test, so the next test opens its own database instance.
     */
    @After
    fun closeStore() = CloserDataBase.destroyInstance()

    /** Each row's name, last message and unread badge, top first. */
    private fun rows(activity: MessagesActivity): List<List<String>> {
        val recycler = activity.findViewById<RecyclerView>(R.id.simple_recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { row ->
            val unread = row.findViewById<TextView>(R.id.tv_unread)
            listOf(row.findViewById<TextView>(R.id.tv_name).text.toString(), row.findViewById<TextView>(R.id.tv_msg).text.toString(),
                if (unread.visibility == View.VISIBLE) unread.text.toString() else "")
        }
    }

    @Test
    fun listsChatsNewestFirstWithTheServersOrTheKeptLastMessage() {
        val ana = Winks.profile("ana@chats.example.com")
        val bea = Winks.profile("bea@chats.example.com")
        Winks.profile("me-list@chats.example.com")
        // This chat has one server message, which should appear as its last message with an unread
        // count of 1.
        Chats.accepted("me-list@chats.example.com", ana, "ana@chats.example.com", "hola")
        val quiet = Chats.accepted("me-list@chats.example.com", bea, "bea@chats.example.com")
        // The chat with no server messages gets a last message written straight into the local
        // store, opened with the signed-in user's id; runBlocking waits for the DAO call to
        // finish.
        runBlocking {
            CloserDataBase(RuntimeEnvironment.getApplication(), prefs.userID).chatDao()
                .insertOrUpdateChat(ChatMini(quiet, "hasta luego", "2020-01-01 10:00:00"))
        }

        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        Backend.until { rows(activity).size == 2 }
        // The chat with a server message is listed above the one whose kept message is dated 2020,
        // and the quiet chat shows the kept text with no badge.
        assertEquals(listOf(listOf("ana", "hola", "1"), listOf("bea", "hasta luego", "")), rows(activity))
    }

    @Test
    fun theOpenedProfileOutlivesARecreation() {
        val dia = Winks.profile("dia@chats.example.com")
        Winks.profile("me-profile@chats.example.com")
        Chats.accepted("me-profile@chats.example.com", dia, "dia@chats.example.com", "hola")
        val screen = Robolectric.buildActivity(MessagesActivity::class.java).setup()
        Backend.until { rows(screen.get()).size == 1 }
        screen.get().findViewById<RecyclerView>(R.id.simple_recycler).getChildAt(0).findViewById<View>(R.id.tv_action_profile).performClick()
        // Tapping the profile action adds a fragment to the profile container.
        Backend.until { screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container_profile) != null }

        screen.recreate()
        ShadowLooper.idleMainLooper()
        // After recreation and an idle looper, the container still holds the fragment, shows the
        // same name and is visible.
        val profile = screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container_profile)!!
        assertEquals("dia", profile.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.VISIBLE, screen.get().findViewById<View>(R.id.fragment_container_profile).visibility)
    }

    @Test
    fun blockingAChatRemovesItFromTheList() {
        val cai = Winks.profile("cai@chats.example.com")
        Winks.profile("me-block@chats.example.com")
        Chats.accepted("me-block@chats.example.com", cai, "cai@chats.example.com", "hola")

        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        Backend.until { rows(activity).size == 1 }
        activity.findViewById<RecyclerView>(R.id.simple_recycler).getChildAt(0).findViewById<View>(R.id.tv_action_lock).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The empty-result view appearing marks the list as having no chats left.
        Backend.until { activity.findViewById<View>(R.id.iv_no_result).visibility == View.VISIBLE }
        assertEquals(emptyList<List<String>>(), rows(activity))
    }
}
