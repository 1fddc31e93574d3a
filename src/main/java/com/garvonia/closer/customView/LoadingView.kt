/*
 * Inflates custom_loading into itself and starts hidden. show and end only switch visibility, so
 * calling either twice does no harm.
 */
package com.garvonia.closer.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.garvonia.closer.R

/**
 * The radar's search indicator (layout custom_loading): visible from show() until end().
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_loading, this, true)
        // GONE also takes no space in the layout until show is called.
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
    }

    fun end() {
        visibility = GONE
    }
}
