/*
 * Builds users and winks on the stub backend through the "api" REST name and CognitoHelper, and
 * parses the JSON answers with Gson. Every call acts as whoever is signed in, so the order of
 * profile, signIn and wink decides who sends and who receives. call turns an Amplify REST request
 * into a blocking call that returns the response body as a string.
 */
package com.garvonia.closer.testing

import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.CognitoHelper
import com.google.gson.Gson

/** Users with a profile and the winks between them, on the stub backend. */
object Winks {
    /** A new signed-in user with a profile; returns its userId. */
    fun profile(email: String): String {
        val userId = Backend.signedInUser(email)
        // The given name is the part of the email before "@", and mainImage is the userId followed
        // by "_1".
        Backend.await<Any?> { done -> ApiHelper.createUser(Person(userId = userId, email = email, givenName = email.substringBefore("@"),
            mainImage = "${userId}_1", gender = "female", preferredGender = "male"), { done(null) }, { throw it }) }
        return userId
    }

    fun signIn(email: String) {
        // Signs out first, so the login below replaces whoever is signed in.
        Backend.signOut()
        // Uses the same password as the default in signedInUser, so it only signs in accounts made
        // with that default.
        Backend.await<Any?> { done -> CognitoHelper.doLogin(email, "Secret12", { done(null) }, { _, _, e -> throw e }) }
    }

    /** The signed-in user winks at userId. */
    fun wink(userId: String): ReceivedWink = Gson().fromJson(call { Amplify.API.post("api", RestOptions.builder().addPath("/user/wink")
        .addBody("""{"idUserTo":"$userId","idQuestion":"q01","answer":"Hola","latitude":0,"longitude":0}""".toByteArray()).build(), it, { e -> throw e }) },
        ReceivedWink::class.java)

    /** The signed-in user's winks of that status, as the backend lists them. */
    fun winks(status: String): List<ReceivedWink> = Gson().fromJson(call { Amplify.API.get("api", RestOptions.builder().addPath("/user/wink")
        .addQueryParameters(mapOf("status" to status)).build(), it, { e -> throw e }) }, Array<ReceivedWink>::class.java).toList()

    /** The ids of the signed-in user's chats. */
    fun chats(): List<String> = Gson().fromJson(call { Amplify.API.get("api", RestOptions.builder().addPath("/user/chat").build(), it, { e -> throw e }) },
        Array<Chat>::class.java).map { it.idChat }

    /**
     * request receives the success consumer and must pass it on. Any failure is thrown from the
     * failure callback.
     */
    private fun call(request: (com.amplifyframework.core.Consumer<com.amplifyframework.api.rest.RestResponse>) -> Unit): String =
        Backend.await { done -> request { done(it.data.asString()) } }
}
