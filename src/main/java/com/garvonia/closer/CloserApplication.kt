/*
 * Prepares process-wide state when the app starts: helper objects published through the companion
 * and the top-level lazy accessors, the Amplify auth, API and storage plugins, and OneSignal.
 * Lifecycle callbacks raise a counter when an activity is created and lower it when one is
 * destroyed. When the counter drops to zero outside a configuration change, the app records an
 * app_kill track, sets an in-app message trigger, stops the advertiser service and queues a GPS
 * upload that waits for a network. onCreate must run before prefs or tracks are read.
 */
package com.garvonia.closer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.aws.ApiAuthProviders
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.garvonia.closer.common.workers.UploadGPSWorker
import com.garvonia.closer.communication.ble.AdvertiserService
import com.garvonia.closer.utils.PreferenceHelper
import com.garvonia.closer.utils.TrackHelper
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import java.util.concurrent.CompletableFuture

/**
 * Resolved once, on first read. The !! throws NullPointerException if this runs before onCreate
 * assigns the companion field, and the cached value is kept afterwards.
 */
val prefs by lazy { CloserApplication.prefs!! }

val tracks by lazy { CloserApplication.tracks!! }

class CloserApplication: Application() {

    private val TAG = "CLOSER-CloserApplication"

    companion object {
        var prefs: PreferenceHelper? = null

        var tracks: TrackHelper? = null

        /**
         * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: CloserApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        prefs = PreferenceHelper(this)
        tracks = TrackHelper(this)
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))

        try {
            // Every plugin has to be added before the configure call below. The Cognito auth
            // plugin also backs the token provider used by the API plugin.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            val authProvider = ApiAuthProviders.builder()
                .oidcAuthProvider {
                    // The lambda blocks its calling thread on get() until the session fetch calls
                    // back. It then returns the user pool ID token, or null when the session holds
                    // none, and a fetch error surfaces from get() as an ExecutionException.
                    val future = CompletableFuture<String?>()
                    Amplify.Auth.fetchAuthSession(
                        {
                            val session = it as AWSCognitoAuthSession
                            future.complete(session.userPoolTokensResult.value?.idToken)
                        },
                        { future.completeExceptionally(it) }
                    )
                    future.get()
                }.build()
            val apiPlugin = AWSApiPlugin.builder()
                .apiAuthProviders(authProvider)
                .build()
            Amplify.addPlugin(apiPlugin)
            Amplify.addPlugin(AWSS3StoragePlugin())

            Amplify.configure(this)
            Log.i(TAG, "Initialized Amplify")
        } catch (error: AmplifyException) {
            Log.e(TAG, "Could not initialize Amplify", error)
        }

        OneSignal.Debug.logLevel = LogLevel.NONE;

        // OneSignal Initialization
        OneSignal.initWithContext(this, getString(R.string.onesignal_id))
    }

    /**
     * Counts activities that were created and not yet destroyed, so a stopped but living activity
     * still counts as foreground. For example, two created and one destroyed leaves 1, and
     * isAppInForeground returns true.
     */
    private var activityCount: Int = 0

    fun incrementActivityCount() {
        activityCount++
        Log.i("CLOSER-CloserFirebaseMsgService", "incrementActivityCount $activityCount")
    }

    fun decrementActivityCount() {
        activityCount--
        Log.i("CLOSER-CloserFirebaseMsgService", "decrementActivityCount $activityCount")
    }

    fun isAppInForeground(): Boolean = activityCount > 0

    private inner class AppLifecycleCallbacks(val context: Context) : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            incrementActivityCount()
        }

        override fun onActivityStarted(activity: Activity) {
            // No implementation needed
        }

        override fun onActivityResumed(activity: Activity) {
            // No implementation needed
        }

        override fun onActivityPaused(activity: Activity) {
            // No implementation needed
        }

        override fun onActivityStopped(activity: Activity) {
            // No implementation needed
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // No implementation needed
        }

        override fun onActivityDestroyed(activity: Activity) {
            decrementActivityCount()
            // Reached only when the last living activity is destroyed, and not for a configuration
            // change that recreates it.
            if (!isAppInForeground() && !activity.isChangingConfigurations) { //si ya no está corriendo la app (cualquiera de las activities de ella)
                //send down event track
                tracks?.sendTrack("app_kill")

                OneSignal.InAppMessages.addTrigger("app_kill", "TRUE")


                // stop advertising service
                AdvertiserService.stopService(context)

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                val uploadWorkRequest = OneTimeWorkRequest.Builder(UploadGPSWorker::class.java)
                    .setConstraints(constraints)
                    .build()

                val workManager = WorkManager.getInstance(context)
                // WorkManager persists the request, so the upload can run once a connection
                // exists, even after this process is gone.
                workManager.enqueue(uploadWorkRequest)
            }
        }
    }
}
