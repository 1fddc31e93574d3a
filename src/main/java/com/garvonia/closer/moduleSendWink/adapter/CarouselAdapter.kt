/*
 * Shows image URLs as ImageViews built in code, sized from the parent's width and masked via
 * ImageHelper. The size is computed when a holder is created and stored in shared fields, so each
 * bind uses the size from the latest creation.
 */
package com.garvonia.closer.moduleSendWink.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.moduleSendWink.adapter.holder.CarouselHolder
import com.garvonia.closer.utils.ImageHelper
import kotlin.math.roundToInt

class CarouselAdapter(
    private val images: List<String>,
    private val type: Int
) :
    RecyclerView.Adapter<CarouselHolder>() {
    private var maxImageWidth = 0
    private var maxImageHeight = 0

    companion object {
        const val TYPE_MAX = 0
        const val TYPE_MINI = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselHolder {
        // TYPE_MAX takes 70% of the parent width and any other type 60%; with a 1000 px parent
        // that gives 700 or 600 px wide, and heights of 933 or 800 px from the 4/3 factor.
        maxImageWidth =
            if (type == TYPE_MAX) (parent.width * 0.7f).roundToInt() else (parent.width * 0.6f).roundToInt()
        // Maximo 4:3
        maxImageHeight = (maxImageWidth * 4.0f / 3).roundToInt()
        val imageView = ImageView(parent.context)
        return CarouselHolder(imageView)
    }

    override fun onBindViewHolder(vh: CarouselHolder, position: Int) {
        vh.imageView.layoutParams = RecyclerView.LayoutParams(maxImageWidth, maxImageHeight)
        // Items after the first are dimmed to 40% opacity; a recycled view shown first is not.
        vh.imageView.alpha = if (position > 0) 0.4f else 1f
        ImageHelper.loadMasked(
            vh.imageView,
            images[position],
            R.drawable.bg_image,
            R.drawable.mini_logo
        )
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
