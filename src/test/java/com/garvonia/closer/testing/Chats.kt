package com.garvonia.closer.testing

import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.data.entity.WinkPost
import com.garvonia.closer.data.entity.message.messagePost
import com.garvonia.closer.moduleMessages.MessagesViewModel
import com.garvonia.closer.moduleReceivedWink.WinkViewModel
import com.garvonia.closer.moduleSendWink.SendWinkViewModel
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.CognitoHelper

/**
 * Accounts with profiles and accepted winks between them, made on the stub backend through the
 * app's own calls.
 */
object Chats {
    /** A signed-in account with a profile named name; returns its userId. */
    fun user(email: String, name: String): String {
        val id = Backend.signedInUser(email)
        Backend.await<Any?> { done ->
            ApiHelper.createUser(Person(userId = id, email = email, givenName = name, mainImage = "${id}_0",
                gender = "female", preferredGender = "both"), { done(null) }, { throw it })
        }
        return id
    }

    fun login(email: String) {
        Backend.signOut()
        Backend.await<Any?> { done -> CognitoHelper.doLogin(email, "Secret12", { done(null) }, { _, _, e -> throw e }) }
    }

    /**
     * The signed-in account winks at toId; the receiver (toEmail) accepts and sends messages.
     * Returns the chat's id, with the sender signed in again.
     */
    fun accepted(fromEmail: String, toId: String, toEmail: String, vararg messages: String): String {
        Backend.await<Any?> { done -> SendWinkViewModel().postWink(WinkPost(toId, "q01", "Playa", 0.0, 0.0), { done(null) }, { throw it }) }
        login(toEmail)
        val winks = WinkViewModel()
        winks.getWinksList(WinkConnectionStatusEnum.Pending.status) { throw it }
        Backend.until { winks.receivedWinksListLiveData.value != null }
        val idChat = winks.receivedWinksListLiveData.value!!.last().idWink
        Backend.await<Any?> { done -> winks.updateWink(idChat, WinkConnectionStatusEnum.Accepted.status, { done(null) }, { throw it }) }
        messages.forEach { text ->
            Backend.await<Any?> { done -> MessagesViewModel().sendChatMessage(idChat, messagePost(text), { done(null) }, { throw it }) }
        }
        login(fromEmail)
        return idChat
    }
}
