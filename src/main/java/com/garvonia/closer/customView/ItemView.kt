/*
 * A framed photo: the ImageView fills the frame inside a padding, and the frame's background shows
 * only in that padding.
 */
package com.garvonia.closer.customView

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import com.garvonia.closer.R
import com.garvonia.closer.common.extensions.px
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ImageHelper

/**
 * A person's photo on the radar; friends (an accepted chat) get a ring around it.
 */
class ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val photo = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(photo, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 3.px of padding on every side is the ring's width; without it, the photo would cover the
        // background.
        val ring = 3.px
        setPadding(ring, ring, ring, ring)
    }

    /**
     * photoKey is the photo's key under prefs.baseS3ImageUrl.
     */
    fun loadImage(activity: Activity, photoKey: String, friend: Boolean) {
        // Nothing changes for an activity that is already destroyed.
        if (activity.isDestroyed) return
        // Resource 0 removes the background, so a view shown earlier as a friend loses its ring
        // when loaded again for someone else.
        setBackgroundResource(if (friend) R.drawable.image_rounded_friend_bg else 0)
        ImageHelper.loadMasked(
            photo,
            prefs.baseS3ImageUrl + photoKey,
            R.drawable.image_rounded_bg,
            R.drawable.image_rounded_bg
        )
    }
}
