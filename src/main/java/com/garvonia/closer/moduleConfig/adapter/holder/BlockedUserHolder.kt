/*
 * Holds the two text views of a blocked-user list row, looked up by id once when the holder is
 * created, so an adapter can refill them each time the row is bound.
 */
package com.garvonia.closer.moduleConfig.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvonia.closer.R

class BlockedUserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var user: TextView = itemView.findViewById(R.id.item_user)
    var action: TextView = itemView.findViewById(R.id.item_action)
}
