/*
 * Builds a chat on the stub backend. The signed-in user winks at toId, the receiver signs in,
 * accepts through WinkViewModel and sends each message through MessagesViewModel, then fromEmail
 * signs back in. The chat id passed to both view models, and returned, is the wink's idWink.
 */
package com.garvonia.closer.testing

import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.data.entity.message.messagePost
import com.garvonia.closer.moduleMessages.MessagesViewModel
import com.garvonia.closer.moduleReceivedWink.WinkViewModel

/** Accepted winks, that is chats, on the stub backend. */
object Chats {
    /**
     * The signed-in user (fromEmail) winks at toId; the receiver (toEmail) accepts and sends the
     * messages. Returns the chat's id, with fromEmail signed in again.
     */
    fun accepted(fromEmail: String, toId: String, toEmail: String, vararg messages: String): String {
        val idChat = Winks.wink(toId).idWink
        Winks.signIn(toEmail)
        // Sends WinkConnectionStatusEnum.Accepted.status, the same status value the app's view
        // model takes.
        Backend.await<Any?> { done -> WinkViewModel().updateWink(idChat, WinkConnectionStatusEnum.Accepted.status, { done(null) }, { throw it }) }
        // Sends the messages in order, each awaited before the next.
        messages.forEach { text ->
            Backend.await<Any?> { done -> MessagesViewModel().sendChatMessage(idChat, messagePost(text), { done(null) }, { throw it }) }
        }
        Winks.signIn(fromEmail)
        return idChat
    }
}
