// Stand-in for the Cognito auth plugin's SignedInException (com.amplifyframework:aws-auth-cognito):
// AWSCognitoAuthPlugin (stubs) raises it on a sign-in while a user is signed in.
package com.amplifyframework.auth.cognito.exceptions.invalidstate

import com.amplifyframework.auth.exceptions.InvalidStateException

class SignedInException : InvalidStateException("There is already a user signed in.", "Sign out the user first.")
