/*
 * Reads the ReceivedWink passed in the intent and builds the photo carousel from
 * prefs.baseS3ImageUrl plus each image key. Accept, decline and the confirmed block all go through
 * setStatus, which calls WinkViewModel.updateWink while the loading dialog shows. Report calls
 * UserViewModel.informUser without using its result. The overflow menu is a layout inside this
 * screen that is shown and hidden, not a popup.
 */
package com.garvonia.closer.moduleWinkDetail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garvonia.closer.R
import com.garvonia.closer.common.extensions.ViewPagerExtensions
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.databinding.ActivityRecivedWinkDetailBinding
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleLogin.model.UserViewModel
import com.garvonia.closer.moduleReceivedWink.WinkViewModel
import com.garvonia.closer.moduleSendWink.adapter.AdapterCarousel
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.DialogHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A received wink (extra "wink"): the sender's photos and the question. Accepting or declining
 * sets the wink's status and closes the screen; the menu blocks or reports the sender.
 */
class WinkDetailActivity : RootActivity() {
    private lateinit var binding: ActivityRecivedWinkDetailBinding
    private lateinit var winkViewModel: WinkViewModel
    private lateinit var userViewModel: UserViewModel
    /**
     * Set in onCreate before any listener is attached; every handler reads it.
     */
    private lateinit var wink: ReceivedWink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecivedWinkDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both view models are scoped to this activity through ViewModelProvider, so they outlive
        // configuration changes.
        winkViewModel = ViewModelProvider(this)[WinkViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // Precondition: the starter must put a ReceivedWink under "wink"; without one, this cast
        // throws.
        wink = intent.getSerializableExtra("wink") as ReceivedWink

        // The main photo comes first, then the others in order; for example, a main key and two
        // others give three URLs, each prefixed with the base URL.
        val images = arrayListOf(prefs.baseS3ImageUrl + wink.fromUser.mainImage)
        // A null otherImages list leaves only the main photo.
        wink.fromUser.otherImages.orEmpty().forEach { images.add(prefs.baseS3ImageUrl + it) }
        binding.viewPager.adapter = AdapterCarousel(images)
        ViewPagerExtensions.addCarouselEffect(binding.viewPager)
        binding.tvQuestion.text = wink.question.question

        binding.icBack.setOnClickListener { back() }
        binding.btAccept.setOnClickListener { setStatus(WinkConnectionStatusEnum.Accepted) }
        binding.btDecline.setOnClickListener { setStatus(WinkConnectionStatusEnum.Rejected) }
        binding.icMore.setOnClickListener { binding.menuLayout.mainLayout.visibility = View.VISIBLE }
        // A tap on the menu's own background closes it again.
        binding.menuLayout.mainLayout.setOnClickListener { it.visibility = View.GONE }
        // Each menu action first hides the menu, then asks for confirmation before acting.
        binding.menuLayout.btBloquear.setOnClickListener {
            binding.menuLayout.mainLayout.visibility = View.GONE
            MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
                .setTitle(resources.getString(R.string.messages_action_block_title))
                .setMessage(resources.getString(R.string.messages_action_block_message))
                .setPositiveButton(resources.getString(R.string.messages_action_block_accept)) { dialog, _ ->
                    dialog.dismiss()
                    // Blocking goes through setStatus like accept and decline, so it also closes
                    // the screen once the server confirms.
                    setStatus(WinkConnectionStatusEnum.Blocked)
                }
                .setNegativeButton(resources.getString(R.string.messages_action_block_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        binding.menuLayout.btDenunciar.setOnClickListener {
            binding.menuLayout.mainLayout.visibility = View.GONE
            MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
                .setTitle(resources.getString(R.string.messages_action_warn_title))
                .setMessage(resources.getString(R.string.messages_action_warn_message))
                .setPositiveButton(resources.getString(R.string.messages_action_warn_accept)) { dialog, _ ->
                    dialog.dismiss()
                    // Both callbacks are empty: no loading dialog and no feedback appear, and the
                    // screen stays open whatever the result.
                    userViewModel.informUser(wink.fromUser.userId, {}, {})
                }
                .setNegativeButton(resources.getString(R.string.messages_action_warn_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Every exit, including a successful status change, ends in animateFinish.
     */
    override fun back() {
        animateFinish()
    }

    /**
     * The screen closes only once the server has the new status; on error it stays open.
     */
    private fun setStatus(status: WinkConnectionStatusEnum) {
        loading.showDialog()
        // status.status, the enum's string, is what goes in the PUT body.
        winkViewModel.updateWink(
            idReceivedWink = wink.idWink,
            status = status.status,
            onSuccess = {
                runOnUiThread {
                    loading.hideDialog()
                    back()
                }
            },
            onError = {
                runOnUiThread {
                    loading.hideDialog()
                    // The loading dialog is hidden first, then the generic error dialog opens, and
                    // the screen stays open.
                    DialogHelper.openDialog(ResultDialogFragment.newInstance(ResultDialogFragment.TYPE_GENERIC_ERROR), this)
                }
            }
        )
    }
}
