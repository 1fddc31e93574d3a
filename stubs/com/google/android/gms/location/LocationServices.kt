// Stand-in for Google Play services' fused location client (com.google.android.gms:play-services-location):
// that client needs Google Play services on the phone, which is not here. Fixes come from Android's
// own LocationManager (GPS for high accuracy, else the network provider), which Robolectric can feed.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class LocationRequest {
    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
    }
}

class Priority {
    companion object {
        const val PRIORITY_HIGH_ACCURACY = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
}

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(private val context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** A fresh fix from the provider for that priority; null when the provider gives none. */
    fun getCurrentLocation(priority: Int, cancellationToken: CancellationToken?): Task<Location> {
        val source = TaskCompletionSource<Location>()
        val provider = if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER
            else LocationManager.NETWORK_PROVIDER
        // The cancellation token is ignored here, unlike Play services, where cancelling it
        // cancels the request. Every priority but high accuracy uses the network provider.
        LocationManagerCompat.getCurrentLocation(manager, provider, null as CancellationSignal?,
            ContextCompat.getMainExecutor(context), Consumer { source.trySetResult(it) })
        return source.task
    }

    /** The newest fix any provider still holds, or null. */
    val lastLocation: Task<Location?>
        get() = Tasks.forResult(manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time })
}
