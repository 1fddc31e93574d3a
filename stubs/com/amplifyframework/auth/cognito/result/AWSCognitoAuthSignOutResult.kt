// Stand-in for the Cognito auth plugin's sign-out result (com.amplifyframework:aws-auth-cognito),
// the three outcomes AWSCognitoAuthPlugin (stubs) reports.
package com.amplifyframework.auth.cognito.result

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.result.AuthSignOutResult

sealed class AWSCognitoAuthSignOutResult : AuthSignOutResult() {
    object CompleteSignOut : AWSCognitoAuthSignOutResult()

    /** Signed out on the device; the step that failed carries its error. */
    class PartialSignOut(
        val hostedUIError: Error? = null,
        val globalSignOutError: Error? = null,
        val revokeTokenError: Error? = null
    ) : AWSCognitoAuthSignOutResult()

    class FailedSignOut(val exception: AuthException) : AWSCognitoAuthSignOutResult()

    /**
     * Stands in for the real HostedUIError, GlobalSignOutError and RevokeTokenError types.
     */
    class Error(val exception: AuthException)
}
