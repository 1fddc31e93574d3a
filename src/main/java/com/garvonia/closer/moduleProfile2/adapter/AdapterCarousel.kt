/*
 * Shows a list of image slots, one per URL string, where an empty string stands for an empty slot.
 * onBindViewHolder picks the action icon by position and passes the index to the holder. The
 * holder draws either the image or the default logo, and reports taps and removals through
 * ItemClickListener with that index. updateData swaps the list and asks the view to redraw.
 */
package com.garvonia.closer.moduleProfile2.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.databinding.ItemCarouselBinding
import com.garvonia.closer.moduleProfile2.ItemClickListener
import com.garvonia.closer.utils.ImageHelper

class AdapterCarousel(
    private var imageUrls: List<String>,
    private val itemClickListener: ItemClickListener, //Callback
): RecyclerView.Adapter<AdapterCarousel.CustomViewHolder>() {

    inner class CustomViewHolder(val binding: ItemCarouselBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * pos is the adapter position at bind time, and both click handlers capture it, so they
         * report that index until the holder is bound again.
         */
        fun bind(pos:Int, item: String) {

            // An empty string shows the default logo and hides the action button, so an empty slot
            // offers no removal tap.
            if (item.isEmpty()) {
                showDefault()
            }
            else {
                hideDefault()
                ImageHelper.load(binding.imageView, item)
            }

            binding.imageView.setOnClickListener {
                itemClickListener.onItemClick(pos)
                Log.v("VICTOR", "onItemClick: Position: $pos")
            }

            // Button action
            binding.btnAction.setOnClickListener {
                itemClickListener.onItemRemoved(pos)
                // Clears the slot on screen at once, without waiting for a new list to arrive
                // through updateData.
                showDefault()
                Log.v("VICTOR", "onItemRemoved: Position: $pos")
            }
        }

        private fun showDefault() {
            binding.imageView.setImageDrawable(null)
            binding.icDefaultLogo.visibility = View.VISIBLE
            binding.btnAction.visibility = View.GONE
        }

        private fun hideDefault() {
            binding.icDefaultLogo.visibility = View.GONE
            binding.btnAction.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val binding = ItemCarouselBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        //The first image shows the favourite icon, the others the close icon
        if (position == 0){
            // Set on every bind, since a recycled holder may still carry the other icon.
            holder.binding.btnAction.setImageResource(R.drawable.bt_fav_img)
        }else{
            holder.binding.btnAction.setImageResource(R.drawable.bt_close_img)
        }
        holder.bind(position, imageUrls[position])
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    // Replace the data and refresh the items
    fun updateData(newImageUrls: List<String>) {
        imageUrls = newImageUrls

        // Only positions 0 until the new size are refreshed; for example, a new list of 4
        // refreshes items 0 to 3.
        notifyItemRangeChanged(0, newImageUrls.size)
    }
}
