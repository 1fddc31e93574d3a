/*
 * Account settings screen offering sign-out and account deletion, each behind a confirmation
 * dialog. Both paths end in cleanAndGoToLogin, which stops the advertiser service, drops the
 * database instance, clears prefs and restarts at login in a fresh task. Sign-out also logs out of
 * OneSignal and asks the API to store a null push token before signing out of Amplify. Deletion
 * reports analytics first, then deletes the user on the API and, on success, in Amplify Auth.
 */
package com.garvonia.closer.moduleConfig

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.amplifyframework.core.Amplify
import com.garvonia.closer.R
import com.garvonia.closer.common.CloserDataBase
import com.garvonia.closer.communication.ble.AdvertiserService
import com.garvonia.closer.databinding.ActivityAccountControlBinding
import com.garvonia.closer.moduleLogin.LoginActivity
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.utils.ApiHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal

class AccountControlActivity : RootActivity() {
    private lateinit var binding: ActivityAccountControlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.icBack.setOnClickListener { back() }
        binding.btnDelete.setOnClickListener { doDeleteUser() }
        binding.btnLogout.setOnClickListener { doSignOut() }
    }

    override fun back() {
        animateFinish()
    }

    private fun doSignOut() {
        // The confirming action sits on the negative button; the positive button only dismisses.
        MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
            .setTitle(resources.getString(R.string.account_control_logout_title))
            .setPositiveButton(resources.getString(R.string.account_control_btn_cancel)) { dl, _ -> dl.dismiss() }
            .setNegativeButton(resources.getString(R.string.account_control_btn_logout_ok)) { dl, _ ->
                dl.dismiss()
                // The loading dialog is hidden within this same click handler, right after the
                // steps below are started.
                loading.showDialog()
                // The sign-out waits for the null token to be sent, which needs the session. Local
                // data is cleared right after these steps are started.
                OneSignal.logout()
                sendNullTokenToFirebase { Amplify.Auth.signOut { } }
                cleanAndGoToLogin()
                loading.hideDialog()
            }.show()
    }

    private fun doDeleteUser() {
        MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
            .setTitle(resources.getString(R.string.account_control_delete_title))
            .setMessage(resources.getString(R.string.account_control_delete_hint))
            .setPositiveButton(resources.getString(R.string.account_control_btn_cancel)) { dl, _ -> dl.dismiss() }
            .setNegativeButton(resources.getString(R.string.account_control_btn_delete_ok)) { dl, _ ->
                dl.dismiss()
                loading.showDialog()

                tracks.sendProperty("user_status", "eliminado")
                tracks.sendTrack("user_delete")
                OneSignal.User.addTag("user_delete", "TRUE")

                // If the API deletion fails, only the loading dialog closes and the user stays
                // signed in; once it succeeds, the Amplify result, success or failure, still leads
                // to login.
                ApiHelper.deleteUser(
                    onSuccess = { Amplify.Auth.deleteUser({
                        loading.hideDialog()
                        cleanAndGoToLogin()
                    }, {
                        loading.hideDialog()
                        cleanAndGoToLogin()
                    }) },
                    onError = { loading.hideDialog() }
                )
            }.show()
    }

    /**
     * Runs then on API success, on API error and when the package lookup fails, so a failed token
     * update doesn't stop the sign-out.
     */
    private fun sendNullTokenToFirebase(then: () -> Unit) {
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName: String = packageInfo.versionName
            ApiHelper.updateFirebaseToken(null, versionName, onSuccess = { then() }, onError = { then() })
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            then()
        }
    }

    private fun cleanAndGoToLogin() {
        AdvertiserService.stopService(this)
        CloserDataBase.destroyInstance()
        prefs.clean()
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task removes this screen and all earlier ones, so back can't return into
        // the signed-out account.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
