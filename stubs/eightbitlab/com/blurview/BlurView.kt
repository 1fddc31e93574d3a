// Stand-in for eightbitlab.com.blurview.BlurView (BlurView library, served by no registry): a
// FrameLayout that, once set up, draws a plain translucent backdrop where the library draws a
// blurred copy of the root view behind it.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var algorithm: RenderScriptBlur? = null
    private var blurRadius = DEFAULT_RADIUS

    init {
        setWillNotDraw(false)
    }

    /** Starts drawing the backdrop; returns this view for the chained settings. */
    fun setupWith(
        @Suppress("UNUSED_PARAMETER") rootView: ViewGroup,
        algorithm: RenderScriptBlur,
    ): BlurView {
        this.algorithm = algorithm
        invalidate()
        return this
    }

    /** Nothing is captured, so there is no frame to clear first: kept for the callers' chain. */
    fun setFrameClearDrawable(@Suppress("UNUSED_PARAMETER") drawable: Drawable?): BlurView = this

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        val veil = algorithm ?: return
        canvas.drawColor(Color.argb(veil.veilAlpha(blurRadius), 0x1D, 0x27, 0x33))
        super.onDraw(canvas)
    }

    private companion object {
        const val DEFAULT_RADIUS = 16f
    }
}
