/*
 * Callbacks a screen uses to ask its host to change step or leave.
 */
package com.garvonia.closer.customView.interfaces

import android.content.Intent

interface BaseNavigationListener {
    fun goStep(step: Int, param: String? = null)
    fun goPrevStep(id: Int = -1)
    fun goOut(destiny: Intent? = null, clear: Boolean = false)
}
