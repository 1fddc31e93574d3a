/*
 * Robolectric tests of PermissionsActivity, which takes the user through each missing runtime
 * permission, one step per permission, and then starts TourActivity. Each step's button requests a
 * permission. grantStep answers the request the way the platform would: it grants the permission
 * in the shadow application, delivers the request-permissions activity result, and idles the
 * looper so the activity moves on. Permissions granted before setup get no step, and with nothing
 * missing the tour starts straight away.
 */
package com.garvonia.closer.modulePermissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import com.garvonia.closer.R
import com.garvonia.closer.moduleTour.TourActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps the step's button, checks what it asks for, and answers the system's prompt as granted. */
    private fun PermissionsActivity.grantStep(expected: String) {
        findViewById<TextView>(R.id.bt_continue).performClick()
        // This is the latest requestPermissions call. Only its first name is compared, so a step
        // may ask for more than one permission.
        val asked = shadowOf(this).lastRequestedPermission.requestedPermissions
        assertEquals(expected, asked.first())
        // Granting in the shadow application makes later permission checks agree with the result
        // delivered next.
        shadowOf(app).grantPermissions(*asked)
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun gpsAndNotificationStepsThenTheTour() {
        // Bluetooth is granted already, so it gets no step
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        val button = permissions.findViewById<TextView>(R.id.bt_continue)

        // With Bluetooth granted, the first step shows the step-8 button text for location and the
        // next shows the step-10 text for notifications.
        assertEquals(permissions.getString(R.string.onboarding_step8_btn_ok), button.text.toString())
        permissions.grantStep(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(permissions.getString(R.string.onboarding_step10_btn_ok), button.text.toString())
        permissions.grantStep(Manifest.permission.POST_NOTIFICATIONS)

        // The last grant starts the tour.
        assertEquals(TourActivity::class.java.name, shadowOf(permissions).nextStartedActivity.component!!.className)
    }

    @Test
    fun nothingMissingGoesStraightToTheTour() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.POST_NOTIFICATIONS)
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        // Setup alone starts the tour when every permission is already granted.
        assertEquals(TourActivity::class.java.name, shadowOf(permissions).nextStartedActivity.component!!.className)
    }
}
