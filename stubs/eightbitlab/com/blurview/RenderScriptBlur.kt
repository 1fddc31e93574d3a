// Stand-in for eightbitlab.com.blurview.RenderScriptBlur (BlurView library, served by no
// registry): instead of blurring a captured frame it gives the strength of the plain veil that
// BlurView draws, growing with the blur radius.
package eightbitlab.com.blurview

import android.content.Context

class RenderScriptBlur(@Suppress("UNUSED_PARAMETER") context: Context) {

    /** Alpha (0-255) of the backdrop for a blur radius: 0 draws a light veil, 25 the densest. */
    fun veilAlpha(radius: Float): Int =
        (MIN_ALPHA + radius.coerceIn(0f, MAX_RADIUS) * ALPHA_PER_RADIUS).toInt()

    private companion object {
        const val MAX_RADIUS = 25f
        const val MIN_ALPHA = 96f
        const val ALPHA_PER_RADIUS = 4f
    }
}
