/*
 * Static helpers over the platform permission API. The checks read the current grant state through
 * ContextCompat. The prompts hand a permission array to an ActivityResultLauncher that the caller
 * registered. Two more helpers send the user to system settings screens. The Bluetooth set is
 * picked by API level once, when the companion object is initialized, so checks and prompts always
 * use the same array. Notifications are a runtime permission only from API 33, so below it the
 * check passes and the combined prompt leaves the permission out.
 */
package com.garvonia.closer.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * The runtime permissions the app needs: location (GPS), Bluetooth (scan, connect, advertise;
 * granted at install before Android 12) and notifications (asked at run time from Android 13).
 */
class PermissionHelper {
    companion object {
        /**
         * Fine and coarse are always asked together, but isGPSAllowed checks only fine, so a user
         * who grants only approximate location still reads as not allowed.
         */
        private val GPS_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Chosen by SDK_INT when the companion object loads: API 31 and up gets the three new
         * Bluetooth permissions, lower levels get BLUETOOTH and BLUETOOTH_ADMIN.
         */
        private val BLE_PERMISSIONS =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) else arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)

        /**
         * Any result other than PERMISSION_GRANTED, including a denial, counts as not granted.
         */
        private fun isGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * Fine location: the Bluetooth scan needs it on Android 11.
         */
        fun isGPSAllowed(context: Context) = isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * Every entry must be granted; one denied permission makes the whole group false.
         */
        fun isBLEAllowed(context: Context) = BLE_PERMISSIONS.all { isGranted(context, it) }

        /**
         * Short-circuits to true below API 33, where POST_NOTIFICATIONS is never checked.
         */
        fun isPushAllowed(context: Context) =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    isGranted(context, Manifest.permission.POST_NOTIFICATIONS)

        /**
         * The user's switch for this app's notifications in the system settings.
         */
        fun isPushAllowedFromSystem(context: Context) =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /**
         * Asks in one prompt for the groups passed as true.
         */
        fun askPermissions(ble: Boolean, gps: Boolean, push: Boolean, launcher: ActivityResultLauncher<Array<String>>) {
            // Built in the order Bluetooth, location, notifications. With every flag false, or
            // only push below API 33, the launcher is still called with an empty array.
            val permissions = mutableListOf<String>()
            if (ble) permissions.addAll(BLE_PERMISSIONS)
            if (gps) permissions.addAll(GPS_PERMISSIONS)
            // The same API gate as isPushAllowed, so the prompt never asks for a permission the
            // check ignores.
            if (push && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            launcher.launch(permissions.toTypedArray())
        }

        fun askGPSPermission(launcher: ActivityResultLauncher<Array<String>>) {
            // Launches both location permissions as one multi-permission request.
            launcher.launch(GPS_PERMISSIONS)
        }

        fun askBLEPermission(launcher: ActivityResultLauncher<Array<String>>) {
            // The array matches the API level, so this prompt asks for exactly what isBLEAllowed
            // checks.
            launcher.launch(BLE_PERMISSIONS)
        }

        /**
         * Callers ask only while isPushAllowed is false, which is from Android 13 on.
         */
        fun askPushPermission(launcher: ActivityResultLauncher<String>) {
            // Uses a single-permission launcher, unlike the other prompts, which take arrays.
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        /**
         * Opens the system's notification settings of this app.
         */
        fun askPushPermissionfromSystem(context: Context) {
            // EXTRA_APP_PACKAGE selects which app's notification page the settings screen shows.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent)
        }

        /**
         * The system's settings screen of the app with this package name.
         */
        fun getGotoConfigIntent(packageName: String): Intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    }
}
