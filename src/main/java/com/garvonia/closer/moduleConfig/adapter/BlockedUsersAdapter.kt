/*
 * Shows blocked users as rows that each name the user and offer an unblock action. A tap reports
 * the row's bound position and wink id to the listener, and the owner can then call removeItem
 * with that position. Every change calls notifyDataSetChanged, so positions and the last-row
 * background are recomputed.
 */
package com.garvonia.closer.moduleConfig.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.moduleConfig.adapter.holder.BlockedUserHolder
import com.garvonia.closer.moduleConfig.interfaces.UnblockActionListener

class BlockedUsersAdapter(
    val listener: UnblockActionListener
) : RecyclerView.Adapter<BlockedUserHolder>() {
    private var blockedUsersList = arrayListOf<ReceivedWink>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.blocked_user_item, parent, false)
        // Background is set per view type when the row is created, so recycled rows keep the look
        // of their type.
        if (TYPE_NORMAL == viewType) {
            view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.azure))
        } else {
            view.setBackgroundResource(R.drawable.bg_config_option_bottom)
        }
        return BlockedUserHolder(view)
    }

    // The last row gets the rounded bottom background
    override fun getItemViewType(position: Int): Int {
        // E.g. with 3 users only position 2 is the last item.
        return if (position == blockedUsersList.size - 1) TYPE_LAST_ITEM_LIST else TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: BlockedUserHolder, position: Int) {
        val blockedUser = blockedUsersList[position]
        holder.user.text = blockedUser.fromUser.givenName
        holder.action.setOnClickListener {
            // position is captured at bind time and stays current because every list change
            // rebinds all rows.
            listener.onUnblockRequest(position, blockedUser.idWink)
        }
    }

    override fun getItemCount(): Int = blockedUsersList.size

    fun setItems(list: List<ReceivedWink>) {
        blockedUsersList.clear()
        blockedUsersList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * An index outside the list throws; after removal the previous row can become last, and the
     * full refresh gives it the bottom background.
     */
    fun removeItem(index: Int) {
        val items = blockedUsersList.toMutableList()
        items.removeAt(index)
        blockedUsersList = ArrayList(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        blockedUsersList.clear()
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_LAST_ITEM_LIST = 1
    }
}
