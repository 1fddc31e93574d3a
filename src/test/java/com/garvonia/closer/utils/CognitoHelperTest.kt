/*
 * Tests CognitoHelper.doLogin against the stub backend: a correct login writes the account's
 * userId to prefs, and a wrong password reaches the failure callback.
 */
package com.garvonia.closer.utils

import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CognitoHelperTest {

    @Test
    fun signUpConfirmAndLoginStoreTheUserId() {
        val userId = Backend.signedInUser("login@example.com")
        assertTrue(userId.isNotEmpty())
        Backend.signOut()
        // Cleared so the assert below shows that this login wrote the id.
        prefs.userID = ""
        Backend.await<Any?> { done -> CognitoHelper.doLogin("login@example.com", "Secret12", { done(null) }, { _, _, e -> throw e }) }
        assertEquals(userId, prefs.userID)
    }

    @Test
    fun wrongPasswordIsASignInError() {
        Backend.signedInUser("wrong@example.com")
        Backend.signOut()
        val (code, error) = Backend.await<Pair<String, Exception>> { done ->
            CognitoHelper.doLogin("wrong@example.com", "Other123", { error("signed in") }, { _, code, e -> done(code to e) })
        }
        assertEquals(CognitoHelper.SIGN_IN_ERROR, code)
        assertTrue(error is NotAuthorizedException)
    }
}
