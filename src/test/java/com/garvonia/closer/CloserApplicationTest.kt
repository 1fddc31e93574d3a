/*
 * Checks what the application class sets up at process start: the global prefs and tracks objects
 * and the three Amplify plugins. It also checks the app-kill path. Destroying the last activity,
 * but not recreating it, stops AdvertiserService. The location worker then posts the simulated fix
 * to the stub backend once WorkManager sees a validated network, and the work is queued again
 * afterwards.
 */
package com.garvonia.closer

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amplifyframework.core.Amplify
import com.garvonia.closer.communication.ble.AdvertiserService
import com.garvonia.closer.testing.Backend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class CloserApplicationTest {
    /**
     * Robolectric creates the manifest's application class, which the first test asserts is
     * CloserApplication.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startsWithPrefsTracksAndAmplify() {
        assertEquals(CloserApplication::class.java, app.javaClass)
        prefs.name = "Ana"
        assertEquals("Ana", prefs.name)
        // Only has to run without throwing.
        tracks.sendTrack("app_open")
        assertNotNull(Amplify.API.getPlugin("awsAPIPlugin"))
        assertNotNull(Amplify.Auth.getPlugin("awsCognitoAuthPlugin"))
        assertNotNull(Amplify.Storage.getPlugin("awsS3StoragePlugin"))
    }

    @Test
    fun appKillStopsTheAdvertiserAndTheWorkerPostsTheLocation() {
        // The server handle is kept so the test can read the location that was posted for the
        // user.
        val server = Backend.start()
        val userId = Backend.signedInUser("kill@example.com")
        // Granted before the fix is simulated, so location reads made by the app are permitted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 40.42; longitude = -3.70; time = System.currentTimeMillis() })

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // A rotation recreates the only activity: the app goes on
        activity.recreate()
        // Recreating the activity must stop no service; only the final destroy does.
        assertNull(shadowOf(app).nextStoppedService)
        activity.destroy()

        // After the last activity is destroyed, AdvertiserService is the stopped service.
        assertEquals(AdvertiserService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The worker waits for a connected network: tell WorkManager's callbacks there is one
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Internet plus validated is what a connected network reports, which satisfies the
        // worker's network constraint.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Every registered callback is re-notified on each pass, so a callback WorkManager
        // registers later still hears about the network. The loop ends once the server holds a
        // location.
        Backend.until {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, online) }
            server.location(userId) != null
        }
        // A delta of 0.0 demands the exact coordinates that were simulated.
        assertArrayEquals(doubleArrayOf(40.42, -3.70), server.location(userId), 0.0)
        // After the upload, the tag still has an ENQUEUED entry, meaning the work is queued for
        // another run.
        Backend.until {
            WorkManager.getInstance(app).getWorkInfosByTag("UploadGPSWorker").get().any { it.state == WorkInfo.State.ENQUEUED }
        }
    }
}
