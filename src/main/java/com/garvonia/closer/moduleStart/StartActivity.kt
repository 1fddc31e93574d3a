/*
 * Runs once per launch. With no network connection, only the no-internet dialog opens. Otherwise
 * VersionCheckHelper's callback writes the remote settings to prefs, then either routes onward or
 * opens an update dialog. The dialog's buttons come back through NoticeDialogListener. goOn clears
 * the task, so this launcher is not left behind.
 */
package com.garvonia.closer.moduleStart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.moduleRadar.RadarActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ConnectionHelper
import com.garvonia.closer.utils.DialogHelper
import com.garvonia.closer.utils.VersionCheckHelper
import com.garvonia.closer.utils.VersionStatus

/**
 * The launcher. Offline it only says so; online it checks the app's version, stores the remote
 * settings and opens the radar for a signed-in user, the login otherwise.
 */
class StartActivity : AppCompatActivity(), NoticeDialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips the version check and the settings update; what follows is up to
        // the dialog's buttons.
        if (!ConnectionHelper(this).isNetworkConnected()) {
            openDialog(ResultDialogFragment.TYPE_NO_INTERNET)
            return
        }
        VersionCheckHelper.getVersionStatus { status, baseImageUrl, discoveryTime, minRefreshTime,
                                              distanceFilter, privacyUrl, ttl ->
            // A value that does not parse keeps the one stored before.
            prefs.baseS3ImageUrl = baseImageUrl
            // For example, "45" stores 45, while "" or "4.5" leaves prefs.radarDiscoveryTime as it
            // was.
            prefs.radarDiscoveryTime = discoveryTime.toIntOrNull() ?: prefs.radarDiscoveryTime
            prefs.minRefreshTime = minRefreshTime.toIntOrNull() ?: prefs.minRefreshTime
            prefs.defaultDistanceFilter = distanceFilter.toIntOrNull() ?: prefs.defaultDistanceFilter
            // The two strings, the image base URL and this one, are stored as received with no
            // fallback, unlike the numbers.
            prefs.privacyPolicyURL = privacyUrl
            prefs.ttl = ttl.toIntOrNull() ?: prefs.ttl
            // The settings are written before this branch, so they are in prefs whichever dialog
            // or screen follows.
            when (status) {
                VersionStatus.Deprecated -> openDialog(ResultDialogFragment.TYPE_UPDATE_MANDATORY)
                VersionStatus.UpdateNeeded -> openDialog(ResultDialogFragment.TYPE_UPDATE_SUGGESTION)
                VersionStatus.UpToDate -> goOn()
            }
        }
    }

    /**
     * The activity is set as listener so the dialog's buttons come back to onDialogPositiveClick
     * and onDialogNegativeClick.
     */
    private fun openDialog(type: Int) {
        val dialog = ResultDialogFragment.newInstance(type)
        dialog.setListener(this)
        DialogHelper.openDialog(dialog, this)
    }

    /**
     * Continue on an update dialog: the app's page in the store. After a mandatory update the
     * launcher closes, so that the next start checks the version again; a suggested one goes on.
     */
    override fun onDialogPositiveClick(option: Int) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        if (option == ResultDialogFragment.TYPE_UPDATE_SUGGESTION) goOn() else finish()
    }

    /** Back: a suggested update goes on, anything else closes the app. */
    override fun onDialogNegativeClick(dialog: DialogFragment) {
        // The negative callback gets no option, so the type is read from the dialog itself.
        if ((dialog as ResultDialogFragment).mType == ResultDialogFragment.TYPE_UPDATE_SUGGESTION) goOn() else finish()
    }

    private fun goOn() {
        // Any non-empty stored userID counts as signed in; an empty one leads to the login.
        val destiny = if (prefs.userID.isNotEmpty()) RadarActivity::class.java else LoginActivity::class.java
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the next screen does not
        // return here.
        startActivity(Intent(this, destiny).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
