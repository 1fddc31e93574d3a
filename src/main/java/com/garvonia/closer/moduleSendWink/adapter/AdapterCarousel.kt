/*
 * Shows a list of image URLs as a scrollable row of inflated carousel items, loading each URL into
 * the item's image view through ImageHelper. The adapter holds the list, and updateData can
 * replace it whole, after which RecyclerView rebinds from the new list.
 */
package com.garvonia.closer.moduleSendWink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.databinding.ItemCarouselBinding
import com.garvonia.closer.utils.ImageHelper

class AdapterCarousel(
    private var imageUrls: List<String>
) : RecyclerView.Adapter<AdapterCarousel.CustomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCarouselBinding.inflate(layoutInflater, parent, false)
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val item = imageUrls[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    inner class CustomViewHolder(val binding: ItemCarouselBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) = with(binding) {
            // An empty URL skips loading, so a recycled holder keeps whatever its image view last
            // showed.
            if (item.isNotEmpty()) {
                ImageHelper.load(imageView, item)
            }
        }
    }

    fun updateData(newImageUrls: List<String>) {
        imageUrls = newImageUrls
        // The new list may be shorter or longer than the old one, so every item is rebound.
        notifyDataSetChanged()
    }
}
