/*
 * Each helper has at most one dialog. It is built on the first showDialog and reused after that.
 * hideDialog keeps it for the next show, while killDialog drops it so the next show builds a fresh
 * one.
 */
package com.garvonia.closer.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import com.garvonia.closer.R

/**
 * A modal "loading" dialog (layout dialog_loading) the screens show around their requests.
 */
class LoadingHelper(private val context: Context) {

    private var dialog: Dialog? = null

    fun showDialog() {
        // A finishing or destroyed activity can no longer show a window.
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val current = dialog ?: Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_loading)
            // Not cancelable, so back or a tap outside cannot close it; only hideDialog or
            // killDialog do.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { dialog = it }
        // Further showDialog calls while it is showing do nothing, so overlapping requests share
        // one dialog.
        if (!current.isShowing) current.show()
    }

    /**
     * Closes the dialog; the next showDialog opens it again.
     */
    fun hideDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Closes the dialog and drops it, for when the screen pauses or goes away.
     */
    fun killDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
