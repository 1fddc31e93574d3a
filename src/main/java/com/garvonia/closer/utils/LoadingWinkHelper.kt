/*
 * The dialog is built once, together with the helper, and reused. showDialog resets it to the
 * progress view. setResult swaps in the ok or ko image and schedules the listener call on the
 * main-thread handler. hideDialog cancels any pending call before it dismisses.
 */
package com.garvonia.closer.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.ImageView

import com.garvonia.closer.R

/**
 * The dialog shown while a wink is sent (layout dialog_loading_wink): a progress indicator, then
 * the result, after which the listener is told which result was shown.
 */
class LoadingWinkHelper(private val activity: Activity, private val listener: LoadingWinkDialogListener) {

    interface LoadingWinkDialogListener {
        /**
         * type is the value given to setResult: 0 success, 1 error.
         */
        fun onAnimationFinished(type: Int)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val dialog: Dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading_wink)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showDialog() {
        if (activity.isFinishing || activity.isDestroyed) return
        // Resetting both views lets a dialog that showed a result be shown again as loading.
        dialog.findViewById<View>(R.id.lt_loading).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.iv_result).visibility = View.GONE
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * Shows the result (0 success, 1 error) for RESULT_TIME ms, then reports it to the listener.
     */
    fun setResult(type: Int) {
        dialog.findViewById<View>(R.id.lt_loading).visibility = View.GONE
        dialog.findViewById<ImageView>(R.id.iv_result).apply {
            // Any type other than 0 shows the error image; for example, 2 looks the same as 1.
            setImageResource(if (type == 0) R.drawable.ic_ok else R.drawable.ic_ko)
            visibility = View.VISIBLE
        }
        // The listener gets type after 1200 ms, unless hideDialog runs first and removes the
        // pending call.
        handler.postDelayed({ listener.onAnimationFinished(type) }, RESULT_TIME)
    }

    fun hideDialog() {
        handler.removeCallbacksAndMessages(null)
        if (dialog.isShowing) dialog.dismiss()
    }

    companion object {
        const val RESULT_TIME = 1200L
    }
}
