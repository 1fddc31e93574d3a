// Stand-in for the Cognito auth plugin's service exceptions (com.amplifyframework:aws-auth-cognito)
// that the app catches; AWSCognitoAuthPlugin (stubs) raises them from the stub backend's error codes.
package com.amplifyframework.auth.cognito.exceptions.service

import com.amplifyframework.auth.exceptions.ServiceException

/**
 * Every type shares this one recovery suggestion here, where the real plugin gives each its own.
 */
private const val RECOVERY = "See the message for what the user pool refused."

class UserNotFoundException(message: String) : ServiceException(message, RECOVERY)
class UsernameExistsException(message: String) : ServiceException(message, RECOVERY)
class InvalidPasswordException(message: String) : ServiceException(message, RECOVERY)
class InvalidParameterException(message: String) : ServiceException(message, RECOVERY)
class CodeMismatchException(message: String) : ServiceException(message, RECOVERY)
class CodeExpiredException(message: String) : ServiceException(message, RECOVERY)
class LimitExceededException(message: String) : ServiceException(message, RECOVERY)
/** The backend's log always takes the mail, so nothing raises this one here. */
class CodeDeliveryFailureException(message: String) : ServiceException(message, RECOVERY)
