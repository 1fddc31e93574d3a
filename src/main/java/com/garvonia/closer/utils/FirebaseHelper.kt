/*
 * configFirebase asks FirebaseMessaging for the current token. On failure it only logs and sends
 * nothing. On success it reads versionName from the package manager and hands both values to
 * ApiHelper.updateFirebaseToken, whose outcome is only logged.
 */
package com.garvonia.closer.utils

import android.util.Log
import com.garvonia.closer.CloserApplication
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Push set-up after sign-in: the device's Firebase messaging token goes to the backend, with the
 * app's version, so pushes for the signed-in user reach this device.
 */
class FirebaseHelper {
    private val TAG = "CLOSER-FirebaseHelper"

    fun configFirebase() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "No push token", task.exception)
                return@addOnCompleteListener
            }
            val context = CloserApplication.instance
            // A null versionName is sent as an empty string.
            val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            ApiHelper.updateFirebaseToken(task.result, appVersion,
                { Log.d(TAG, "Push token stored: $it") },
                { Log.e(TAG, "Push token not stored", it) })
        }
    }
}
