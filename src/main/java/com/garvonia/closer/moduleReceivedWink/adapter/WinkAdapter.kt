/*
 * Shows received winks in a RecyclerView grid, with the sender's masked photo and the request's
 * local time and date in each cell, and hands a tapped wink back to the listener. Callers replace
 * the whole list with setItems or empty it with clearItems, and the adapter keeps its own copy of
 * the items.
 */
package com.garvonia.closer.moduleReceivedWink.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garvonia.closer.R
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.moduleReceivedWink.OnReceivedWinkClickedListener
import com.garvonia.closer.moduleReceivedWink.adapter.holder.WinkHolder
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.DateHelper
import com.garvonia.closer.utils.ImageHelper

import org.joda.time.format.DateTimeFormat

class WinkAdapter(val listener: OnReceivedWinkClickedListener) :
    RecyclerView.Adapter<WinkHolder>() {

    /**
     * Filled only by copying elements in setItems, so it never aliases the caller's list.
     */
    private var receivedWinksList: ArrayList<ReceivedWink> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WinkHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.items_grid, parent, false)
        return WinkHolder(view)
    }

    override fun onBindViewHolder(holder: WinkHolder, position: Int) {
        val receivedWink = receivedWinksList[position]
        // Both formatters render the same UTC request instant in the local zone. One instant
        // yields, for example, "3 March" with this pattern and "14:05" with the one below.
        val formatterDate = DateTimeFormat.forPattern("d MMMM").withZone(DateHelper.localTimeZone)
        val formatterHour = DateTimeFormat.forPattern("HH:mm").withZone(DateHelper.localTimeZone)
        val hour = DateHelper.parseUtcToLocal(receivedWink.dateOfRequest, formatterHour)
        val date = DateHelper.parseUtcToLocal(receivedWink.dateOfRequest, formatterDate)
        holder.hour.text = hour
        holder.date.text = date
        // The image URL is the configured base joined directly to the sender's mainImage path,
        // with no separator added.
        ImageHelper.loadMasked(
            holder.image,
            prefs.baseS3ImageUrl + receivedWink.fromUser.mainImage,
            R.drawable.rounded_corners_azure,
            R.drawable.wink_received_placeholder
        )

        holder.itemView.setOnClickListener {
            listener.onRecivedWinkClicked(receivedWinksList[position])
        }
    }

    fun setItems(receivedWinks: List<ReceivedWink>) {
        // Checked before clearing. Going from empty to 5 items is reported as
        // notifyItemRangeInserted(0, 5), and any other replacement triggers a full refresh.
        val isEmpty = receivedWinksList.isEmpty()
        receivedWinksList.clear()
        receivedWinksList.addAll(receivedWinks)
        if (isEmpty) {
            notifyItemRangeInserted(0, receivedWinksList.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        receivedWinksList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = receivedWinksList.size
}
