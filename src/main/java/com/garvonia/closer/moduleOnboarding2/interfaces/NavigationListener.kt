/*
 * Callbacks a step uses to report check and action outcomes.
 */
package com.garvonia.closer.moduleOnboarding2.interfaces

interface NavigationListener {
    fun onDataChecked(result: Boolean)
    fun onActionResult(complete: Boolean)
}
