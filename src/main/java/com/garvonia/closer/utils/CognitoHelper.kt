/*
 * Wraps Amplify Auth sign-in and sign-out behind plain success and error callbacks. Login runs
 * three steps in order: it signs in, calls FirebaseHelper().configFirebase(), then fetches the
 * current user and stores its userId in prefs before reporting success. Each failure reaches
 * onError with a message, one of the error-code strings and the exception. Logout maps the three
 * sign-out result kinds onto success or error.
 */
package com.garvonia.closer.utils

import android.util.Log
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.core.Amplify
import com.garvonia.closer.prefs

class CognitoHelper {

    companion object {
        private val TAG = "CLOSER-CognitoHelper"
        /**
         * These codes go to onError as the second argument, so a caller can tell which step
         * failed.
         */
        val GET_CURRENT_USER_ERROR = "0"
        val SIGN_IN_ERROR = "1"
        val OTHER_ERROR = "2"

        fun doLogin(
            email: String,
            password: String,
            onSuccess: () -> Unit,
            onError: (String, String, Exception) -> Unit
        ) {
            Amplify.Auth.signIn(
                email,
                password,
                {
                    FirebaseHelper().configFirebase()
                    // Runs only after sign-in succeeds, so if this lookup fails the user is signed
                    // in but the caller still gets onError with GET_CURRENT_USER_ERROR.
                    Amplify.Auth.getCurrentUser(
                        {
                            // Stored before onSuccess, so prefs.userID is set when the success
                            // callback runs.
                            prefs.userID = it.userId
                            onSuccess()
                        },
                        {
                            onError("Failed to get current user", GET_CURRENT_USER_ERROR, it)
                        }
                    )
                },
                {
                    onError("Sign in failed", SIGN_IN_ERROR, it)
                }
            )
        }

        fun doLogout(
            onSuccess: () -> Unit,
            onError: (String, Exception) -> Unit,
        ) {
            Amplify.Auth.signOut {
                when (it) {
                    is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                        Log.d(TAG, "Signed out successfully")
                        onSuccess()
                    }
                    is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                        // Sign Out completed with some errors. User is signed out of the device.
                        onSuccess()
                        // A partial sign-out counts as success, and each sub-error is only logged
                        // after onSuccess has run.
                        it.hostedUIError?.let { hostedUIError ->
                            Log.d(TAG, "HostedUI Error", hostedUIError.exception)
                        }
                        it.globalSignOutError?.let { signOutError ->
                            Log.d(TAG, "GlobalSignOut Error", signOutError.exception)
                        }
                        it.revokeTokenError?.let { revokeTokenError ->
                            Log.d(TAG, "RevokeToken Error", revokeTokenError.exception)
                        }
                    }
                    is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                        Log.d(TAG, "Sign out Failed", it.exception)
                        // Only a failed sign-out reaches onError, and it gets no code string.
                        onError("Sign out Failed", it.exception)
                    }
                }
            }
        }
    }

}
