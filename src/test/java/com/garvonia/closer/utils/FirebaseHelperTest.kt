/*
 * Checks that signing in sends the device's push token to the stub backend with os "android" and
 * appVersion "3.0", and that updateFirebaseToken with null removes it. The token is sent
 * asynchronously after login, so the test polls the server until it arrives.
 */
package com.garvonia.closer.utils

import com.garvonia.closer.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseHelperTest {

    @Test
    fun pushTokenReachesTheBackendAfterSignInAndNullClearsIt() {
        val server = Backend.start()
        val userId = Backend.signedInUser("push@example.com")
        Backend.until { server.pushToken(userId) != null }
        assertEquals("android", server.pushToken(userId).asJsonObject["os"].asString)
        assertEquals("3.0", server.pushToken(userId).asJsonObject["appVersion"].asString)

        // The callback reports true, and afterwards the server holds no token for the user.
        assertEquals(true, Backend.await { done -> ApiHelper.updateFirebaseToken(null, "3.0", done, { throw it }) })
        assertNull(server.pushToken(userId))
    }
}
