/*
 * Test helpers that start the stub backend once per JVM and turn the app's callback-based calls
 * into blocking ones. await and until both run the Robolectric main looper while they wait, so
 * callbacks posted to the main thread still run. server holds the single instance that start hands
 * back to every caller. signedInUser chains sign-out, sign-up, confirmation with the code the
 * server recorded, and login through CognitoHelper, awaiting each step before the next.
 */
package com.garvonia.closer.testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import backend.BackendServer
import com.amplifyframework.core.Amplify
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.CognitoHelper
import com.google.firebase.provider.FirebaseInitProvider
import java.util.concurrent.CompletableFuture
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The stub backend, started in this JVM once, on the port res/raw/amplifyconfiguration.json names
 * (the backend's default port), and the waits the app's asynchronous calls need.
 */
object Backend {
    /**
     * Null until the first start. Later calls reuse it, so every test in the JVM talks to the same
     * server and shares its stored data.
     */
    private var server: BackendServer? = null

    /**
     * Also runs the manifest's FirebaseInitProvider and androidx.startup's InitializationProvider
     * (WorkManager), which Robolectric does not start.
     */
    fun start(): BackendServer {
        // The providers are set up on every call, while the server is only started once.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.garvonia.closer.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.garvonia.closer.androidx-startup")
        return server ?: BackendServer.start(BackendServer.DEFAULT_PORT).also { server = it }
    }

    /** Runs call and waits for what it hands to done, running the main looper meanwhile. */
    fun <T> await(call: (done: (T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        // CompletableFuture keeps the first value handed to done and ignores later ones, and the
        // value is safe to read from this thread.
        call { result.complete(it) }
        until { result.isDone }
        // get does not block, because until returned only after the future was done.
        return result.get()
    }

    fun until(condition: () -> Boolean) {
        // Ten seconds from now. If the condition is still false after that, check throws
        // IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass runs what is queued on the main looper, then sleeps 5 ms so work on other
            // threads can move on.
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /** The active network validated, as ConnectionHelper asks before the app starts. */
    fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // Sets these capabilities on whatever network is active, so the app's check sees internet,
        // validated and Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    fun signOut() = await<Any> { done -> Amplify.Auth.signOut { done(it) } }

    /** A new confirmed account, signed in through the app's CognitoHelper; returns its userId. */
    fun signedInUser(email: String, password: String = "Secret12"): String {
        val server = start()
        // Signs out first, so no user left signed in by an earlier call stays signed in during the
        // new sign-up and login.
        signOut()
        await<Any> { done -> Amplify.Auth.signUp(email, password,
            com.amplifyframework.auth.options.AuthSignUpOptions.builder().build(), done, { throw it }) }
        // Reads the confirmation code from the server, which records the last code it issued for
        // the email; !! fails if none was issued.
        await<Any> { done -> Amplify.Auth.confirmSignUp(email, server.lastCode(email)!!, done, { throw it }) }
        // Logs in through CognitoHelper so prefs.userID is filled, and that is the value returned.
        await<Any?> { done -> CognitoHelper.doLogin(email, password, { done(null) }, { _, _, e -> throw e }) }
        return prefs.userID
    }
}
