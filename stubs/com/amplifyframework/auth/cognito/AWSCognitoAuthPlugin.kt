// Stand-in for Amplify's Cognito auth plugin (com.amplifyframework:aws-auth-cognito): its user pool
// is a sign-in service that can't be had here, so the accounts live in the stub backend
// (stubs/backend, POST /auth/*) at the plugin section's CognitoUserPool.Default.Endpoint. It keeps
// the signed-in user's tokens on the device and refreshes them when they expire. Only the members
// the app calls work; every other one refuses.
package com.amplifyframework.auth.cognito

import android.content.Context
import android.content.SharedPreferences
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthCategoryBehavior
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException
import com.amplifyframework.auth.cognito.exceptions.service.CodeExpiredException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.LimitExceededException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.ServiceException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.exceptions.UnknownException
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

private val refusing = Proxy.newProxyInstance(AuthCategoryBehavior::class.java.classLoader,
    arrayOf(AuthCategoryBehavior::class.java)) { _, method, _ ->
    throw UnsupportedOperationException("AWSCognitoAuthPlugin stand-in: ${method.name} is not used by the app")
} as AuthCategoryBehavior

class AWSCognitoAuthPlugin : AuthPlugin<Any?>(), AuthCategoryBehavior by refusing {
    private lateinit var endpoint: String
    private lateinit var store: SharedPreferences
    // Callbacks run off the main thread, as the real plugin's do.
    private val executor = Executors.newCachedThreadPool()

    override fun getPluginKey() = "awsCognitoAuthPlugin"

    override fun configure(pluginConfiguration: JSONObject, context: Context) {
        endpoint = pluginConfiguration.getJSONObject("CognitoUserPool").getJSONObject("Default").getString("Endpoint")
        store = context.getSharedPreferences("com.amplifyframework.auth.cognito", Context.MODE_PRIVATE)
    }

    /**
     * Gives null here, unlike the real plugin, whose escape hatch holds its AWS service clients.
     */
    override fun getEscapeHatch(): Any? = null

    /**
     * A fixed string here, where the real plugin reports its library version.
     */
    override fun getVersion() = "stand-in"

    override fun signUp(username: String, password: String, options: AuthSignUpOptions,
                        onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = run(onSuccess, onError) {
        // The options, and any user attributes in them, are ignored here, unlike the real plugin,
        // which sends them to the user pool. The result always asks for confirmation, even where
        // the real plugin would report the sign-up done.
        val answer = call("signUp", JSONObject().put("email", username).put("password", password))
        AuthSignUpResult(false, AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, emptyMap(), delivery(answer)),
            answer.getString("userId"))
    }

    override fun confirmSignUp(username: String, confirmationCode: String,
                               onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = run(onSuccess, onError) {
        val answer = call("confirmSignUp", JSONObject().put("email", username).put("code", confirmationCode))
        AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), answer.getString("userId"))
    }

    override fun resendSignUpCode(username: String, onSuccess: Consumer<AuthCodeDeliveryDetails>,
                                  onError: Consumer<AuthException>) = run(onSuccess, onError) {
        delivery(call("resendSignUpCode", JSONObject().put("email", username)))
    }

    override fun signIn(username: String?, password: String?, onSuccess: Consumer<AuthSignInResult>,
                        onError: Consumer<AuthException>) = run(onSuccess, onError) {
        if (store.contains("refreshToken")) throw SignedInException()
        keep(call("signIn", JSONObject().put("email", username).put("password", password)))
        // Always ends at DONE here, where the real plugin can return a next step such as an MFA or
        // new-password challenge.
        AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))
    }

    override fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) =
        run(onSuccess, onError) {
            try {
                AWSCognitoAuthSession(true, AuthSessionResult.success(tokens()))
            } catch (e: AuthException) {
                AWSCognitoAuthSession(e !is SignedOutException, AuthSessionResult.failure(e))
            }
        }

    override fun getCurrentUser(onSuccess: Consumer<AuthUser>, onError: Consumer<AuthException>) =
        run(onSuccess, onError) {
            AuthUser(store.getString("userId", null) ?: throw SignedOutException(), store.getString("email", null)!!)
        }

    override fun resetPassword(username: String, onSuccess: Consumer<AuthResetPasswordResult>,
                               onError: Consumer<AuthException>) = run(onSuccess, onError) {
        val answer = call("resetPassword", JSONObject().put("email", username))
        AuthResetPasswordResult(false, AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE,
            emptyMap(), delivery(answer)))
    }

    override fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String,
                                      onSuccess: Action, onError: Consumer<AuthException>) = run({ onSuccess.call() }, onError) {
        call("confirmResetPassword", JSONObject().put("email", username).put("password", newPassword)
            .put("code", confirmationCode))
    }

    /**
     * Signs out everywhere (the backend voids the tokens), then forgets them here: a failure of the
     * first step leaves a partial sign-out, of the second a failed one.
     */
    override fun signOut(onComplete: Consumer<AuthSignOutResult>) = executor.execute {
        // Always signs out globally and never revokes the refresh token, unlike the real plugin,
        // whose signOut without options signs out only this device and revokes that token.
        onComplete.accept(try {
            val token = store.getString("accessToken", null)
            val global = try {
                if (token != null) call("signOut", null, token)
                null
            } catch (e: AuthException) {
                AWSCognitoAuthSignOutResult.Error(e)
            }
            store.edit().clear().apply()
            if (global == null) AWSCognitoAuthSignOutResult.CompleteSignOut
            else AWSCognitoAuthSignOutResult.PartialSignOut(globalSignOutError = global)
        } catch (e: Exception) {
            AWSCognitoAuthSignOutResult.FailedSignOut(UnknownException("Sign-out failed", e))
        })
    }

    override fun deleteUser(onSuccess: Action, onError: Consumer<AuthException>) = run({ onSuccess.call() }, onError) {
        call("deleteUser", null, tokens().accessToken)
        store.edit().clear().apply()
    }

    /** The operation on the executor; its outcome to one of the callbacks. */
    private fun <T : Any> run(onSuccess: Consumer<T>, onError: Consumer<AuthException>, operation: () -> T) =
        executor.execute {
            val result = try {
                operation()
            } catch (e: AuthException) {
                return@execute onError.accept(e)
            } catch (e: Exception) {
                return@execute onError.accept(UnknownException("The user pool's answer could not be read", e))
            }
            onSuccess.accept(result)
        }

    /** The stored tokens, refreshed first when they have expired. */
    private fun tokens(): AWSCognitoUserPoolTokens {
        val refreshToken = store.getString("refreshToken", null) ?: throw SignedOutException()
        if (System.currentTimeMillis() >= store.getLong("expiresAt", 0)) {
            keep(call("refresh", JSONObject().put("refreshToken", refreshToken)))
        }
        return AWSCognitoUserPoolTokens(store.getString("accessToken", null), store.getString("idToken", null),
            store.getString("refreshToken", null))
    }

    private fun keep(answer: JSONObject) {
        store.edit()
            .putString("idToken", answer.getString("idToken"))
            .putString("accessToken", answer.getString("accessToken"))
            .putString("refreshToken", answer.getString("refreshToken"))
            .putString("userId", answer.getString("userId"))
            .putString("email", answer.getString("email"))
            // a minute early, so a token is never sent just as it runs out
            .putLong("expiresAt", System.currentTimeMillis() + (answer.getLong("expiresIn") - 60) * 1000)
            .apply()
    }

    /**
     * Always reports email as the medium, where the real plugin takes it from the user pool's
     * answer, which can also be SMS.
     */
    private fun delivery(answer: JSONObject) =
        AuthCodeDeliveryDetails(answer.getString("destination"), AuthCodeDeliveryDetails.DeliveryMedium.EMAIL)

    private fun call(operation: String, body: JSONObject?, token: String? = null): JSONObject {
        val connection = URL("$endpoint/auth/$operation").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
            connection.outputStream.use { it.write((body ?: JSONObject()).toString().toByteArray()) }
            val ok = connection.responseCode < 400
            val answer = JSONObject((if (ok) connection.inputStream else connection.errorStream)
                .bufferedReader().use { it.readText() })
            if (ok) return answer
            val message = answer.optString("message")
            throw when (answer.optString("error")) {
                "UserNotFound" -> UserNotFoundException(message)
                "NotAuthorized" -> NotAuthorizedException(message, "Check the email and password.")
                "UsernameExists" -> UsernameExistsException(message)
                "InvalidPassword" -> InvalidPasswordException(message)
                "InvalidParameter" -> InvalidParameterException(message)
                "CodeMismatch" -> CodeMismatchException(message)
                "CodeExpired" -> CodeExpiredException(message)
                "LimitExceeded" -> LimitExceededException(message)
                else -> ServiceException(message, "See the message for what the user pool refused.")
            }
        } catch (e: IOException) {
            throw UnknownException("Could not reach the user pool", e)
        } finally {
            connection.disconnect()
        }
    }
}
