/*
 * Callbacks for a dialog's positive and negative answers; option defaults to -1.
 */
package com.garvonia.closer.customView.interfaces

import androidx.fragment.app.DialogFragment

interface NoticeDialogListener {
    fun onDialogPositiveClick(option: Int = -1)
    fun onDialogNegativeClick(dialog: DialogFragment)
}
