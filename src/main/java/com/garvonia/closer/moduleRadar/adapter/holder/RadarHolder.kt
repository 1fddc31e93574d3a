/*
 * Binds one Row of radar items into a row layout whose slot views are found by id. The row's type
 * picks one group of slot ids; slots up to the item count show the item's photo and friend flag
 * and pass clicks on with the item id. Any slots beyond that become INVISIBLE, so they keep their
 * space. The listener must also be an Activity, because it is cast for image loading.
 */
package com.garvonia.closer.moduleRadar.adapter.holder

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garvonia.closer.R
import com.garvonia.closer.customView.ItemView
import com.garvonia.closer.moduleRadar.interfaces.OnItemClickedListener
import com.garvonia.closer.moduleRadar.model.Item
import com.garvonia.closer.moduleRadar.model.Row

class RadarHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Indexed by Row.type; the group lengths 3, 4, 5, 6, 5 match Row.size.
     */
    val idsFv = arrayOf(
        arrayOf(R.id.fl_photo31, R.id.fl_photo32, R.id.fl_photo33),
        arrayOf(R.id.fl_photo41, R.id.fl_photo42, R.id.fl_photo43, R.id.fl_photo44),
        arrayOf(R.id.fl_photo51, R.id.fl_photo52, R.id.fl_photo53, R.id.fl_photo54, R.id.fl_photo55),
        arrayOf(
            R.id.fl_photo61,
            R.id.fl_photo62,
            R.id.fl_photo63,
            R.id.fl_photo64,
            R.id.fl_photo65,
            R.id.fl_photo66
        ),
        arrayOf(R.id.fl_photo71, R.id.fl_photo72, R.id.fl_photo73, R.id.fl_photo74, R.id.fl_photo75)
    )
    fun bindRow(listener: OnItemClickedListener, row: Row) {
        // row.type must be 0..4, or this lookup throws.
        val ids = idsFv[row.type]
        for (position in 0..ids.lastIndex) {
            val iv = view.findViewById<ItemView>(ids[position])
            // Example: type 1 with 2 items shows fl_photo41 and fl_photo42 and hides 43 and 44.
            // Items past the slot count are ignored.
            if (position < row.data.size) {
                val item = row.data[position]
                // The cast throws if the listener is not an Activity.
                iv.loadImage(listener as Activity, item.photo, item.friend)
                iv.visibility = View.VISIBLE
                iv.setOnClickListener { listener.onClick(item.id) }
            } else iv.visibility = View.INVISIBLE
        }
    }
}
