package com.garvonia.closer.common.workers

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.garvonia.closer.tracks
import com.garvonia.closer.data.entity.Coordinate
import com.garvonia.closer.utils.ApiHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

import java.util.concurrent.TimeUnit

class UploadGPSWorker(appContext: Context, workerParams: WorkerParameters) :
	Worker(appContext, workerParams) {
	private lateinit var mFusedLocationClient: FusedLocationProviderClient
	private val TAG = "UploadGPSWorker"

	/**
	 * Always enqueues the next run 10 minutes later on a connected network, whether this run
	 * succeeded or failed; failure only reflects an exception thrown before the location request
	 * returns.
	 */
	override fun doWork(): Result {
		var result: Result
		try {
			uploadGPSData()
			result = Result.success()
		} catch (ex: Exception) {
			result = Result.failure()
		}
		val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
		val work =
			OneTimeWorkRequest.Builder(UploadGPSWorker::class.java).setInitialDelay(10, TimeUnit.MINUTES) // Add delay time (10 minutes in this case)
				.setConstraints(constraints).addTag(TAG).build()
		WorkManager.getInstance(applicationContext).enqueue(work)

		return result

	}

	/**
	 * False only when neither location permission is granted; true means the request was started,
	 * since the upload runs later in listeners after doWork returns.
	 */
	private fun uploadGPSData() : Boolean {
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

		if (ActivityCompat.checkSelfPermission(
				applicationContext, android.Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(
					applicationContext, android.Manifest.permission.ACCESS_COARSE_LOCATION
				) != PackageManager.PERMISSION_GRANTED
		) {
			return false

		}

		var locationTask: Task<Location> = mFusedLocationClient.getCurrentLocation(
			LocationRequest.PRIORITY_HIGH_ACCURACY, null
		)
		locationTask.addOnSuccessListener { location ->
			if (location != null) {
				// Both callbacks are empty, so the outcome of the upload is ignored.
				ApiHelper.updateUserLocation(Coordinate(location.longitude, location.latitude), {}, {})
				tracks.sendProperty("user_last_location", location.latitude.toString() + "," + location.longitude.toString())
			} else {
				// The current fix can be null, so fall back to the last known location; if that is
				// also null nothing is sent.
				var lastLocationTask: Task<Location?> = mFusedLocationClient.lastLocation
				lastLocationTask.addOnSuccessListener { location ->
					if (location != null) {
						ApiHelper.updateUserLocation(Coordinate(location.longitude, location.latitude), {}, {})
						tracks.sendProperty("user_last_location", location.latitude.toString() + "," + location.longitude.toString())
					}
				}
			}
		}

		return true

	}


}
