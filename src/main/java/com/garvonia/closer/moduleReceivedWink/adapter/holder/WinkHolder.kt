/*
 * Looks up the photo, hour and date views of one inflated grid cell once, so WinkAdapter can bind
 * them without repeated findViewById calls.
 */
package com.garvonia.closer.moduleReceivedWink.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvonia.closer.R

class WinkHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var image: ImageView = itemView.findViewById(R.id.iv_photo)
    var hour: TextView = itemView.findViewById(R.id.tv_hour)
    var date: TextView = itemView.findViewById(R.id.tv_date)
}
