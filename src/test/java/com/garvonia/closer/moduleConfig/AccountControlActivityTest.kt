/*
 * Drives the two destructive options of the account screen: log out and delete. The `confirmed`
 * helper taps an option, confirms the alert and waits until the login screen has been started.
 * Each test then checks what the server and the sign-in service hold, and that the stored user id
 * is now empty.
 */
package com.garvonia.closer.moduleConfig

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.CognitoHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountControlActivityTest {

    /** Taps the option and confirms its dialog; waits for the login screen. */
    private fun confirmed(option: Int): AccountControlActivity {
        // The confirming action is the dialog's negative button.
        val account = Robolectric.buildActivity(AccountControlActivity::class.java).setup().get()
        account.findViewById<View>(option).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // peekNextStartedActivity only looks at the queue; nextStartedActivity on the next line
        // removes the intent it asserts on.
        Backend.until { shadowOf(account).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        return account
    }

    @Test
    fun logOutNullsThePushTokenAndSignsOut() {
        val server = Backend.start()
        val userId = Backend.signedInUser("out.account@example.com")
        // A push token is registered first, so logging out has a stored token to clear.
        Backend.await<Boolean> { done -> ApiHelper.updateFirebaseToken("token-1", "3.0", done, { throw it }) }

        confirmed(R.id.btn_logout)

        Backend.until { server.pushToken(userId) == null }
        // The local user id is cleared to an empty string rather than to null.
        assertEquals("", prefs.userID)
        // The sign-out starts once the token request is answered
        Backend.until { !Backend.await<Boolean> { done -> Amplify.Auth.fetchAuthSession({ done(it.isSignedIn) }, { throw it }) } }
    }

    @Test
    fun deleteRemovesTheUserAndTheAccount() {
        // A backend profile is created, so the delete has both a user record and an account to
        // remove.
        val userId = Backend.signedInUser("gone.account@example.com")
        Backend.await<Any?> { done -> ApiHelper.createUser(Person(userId = userId, email = "gone.account@example.com",
            givenName = "Eva", gender = "female", preferredGender = "male"), { done(null) }, { throw it }) }

        confirmed(R.id.btn_delete)

        assertEquals("", prefs.userID)
        // Signing in again with the old password must fail; success would throw, and the failure
        // callback passes its exception out.
        val error = Backend.await<Exception> { done ->
            CognitoHelper.doLogin("gone.account@example.com", "Secret12", { error("signed in") }, { _, _, e -> done(e) })
        }
        assertTrue(error is UserNotFoundException)
    }
}
