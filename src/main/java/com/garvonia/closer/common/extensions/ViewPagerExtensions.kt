package com.garvonia.closer.common.extensions

import android.content.res.Resources

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

object ViewPagerExtensions {
    fun addCarouselEffect(viewPager: ViewPager2) = with(viewPager) {
        // Otherwise neighbouring pages would be cut off at the padding edge.
        clipChildren = false
        clipToPadding = false

        // Keeps the adjacent pages laid out so they can show beside the current one.
        offscreenPageLimit = 1
        (getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER

        val transformer = CompositePageTransformer()
        val pageMarginPx = (24 * Resources.getSystem().displayMetrics.density).toInt()
        transformer.addTransformer(MarginPageTransformer(pageMarginPx))
        setPageTransformer(transformer)
    }
}
