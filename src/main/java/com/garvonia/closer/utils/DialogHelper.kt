/*
 * Gives screens one place to show a DialogFragment. The fragment tag is the dialog's simple class
 * name, so all dialogs of one class share a tag.
 */
package com.garvonia.closer.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class DialogHelper {
    companion object {
        /**
         * Shows the dialog over the activity. Nothing is shown once the activity is finishing or
         * has saved its state (a late callback), where showing would throw.
         */
        fun openDialog(dialog: DialogFragment, activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            if (activity.isFinishing || activity.isDestroyed || manager.isStateSaved) return
            dialog.show(manager, dialog.javaClass.simpleName)
        }
    }
}
