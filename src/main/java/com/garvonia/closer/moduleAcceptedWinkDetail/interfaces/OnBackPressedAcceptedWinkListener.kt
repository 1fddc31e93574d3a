/*
 * Callback contract letting a host forward a back press to the implementer.
 */
package com.garvonia.closer.moduleAcceptedWinkDetail.interfaces

interface OnBackPressedAcceptedWinkListener {
    fun onBackPressed()
}
