// Stand-in for the Cognito auth plugin's session (com.amplifyframework:aws-auth-cognito):
// what AWSCognitoAuthPlugin (stubs) hands to fetchAuthSession callers.
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.result.AuthSessionResult

/**
 * Carries only the user-pool tokens, while the real session also holds identity id, AWS
 * credentials and user sub results.
 */
class AWSCognitoAuthSession(
    isSignedIn: Boolean,
    val userPoolTokensResult: AuthSessionResult<AWSCognitoUserPoolTokens>
) : AuthSession(isSignedIn)
