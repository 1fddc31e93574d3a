/*
 * Binds one Chat to a list row and takes part in the swipe: the content container slides away to
 * reveal the actions container. Each action first animates the row closed and then reports the
 * chat to the listener.
 */
package com.garvonia.closer.moduleMessages.adapter.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.databinding.ItemChatListBinding
import com.garvonia.closer.moduleMessages.adapter.SwipeHelperCallback
import com.garvonia.closer.moduleMessages.interfaces.OnChatClickListener
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.DateHelper
import com.garvonia.closer.utils.ImageHelper

class ChatHolder(
    itemView: View,
    val listener: OnChatClickListener
) :
    RecyclerView.ViewHolder(itemView), SwipeHelperCallback.SwipableViewHolder {

    private val binding = ItemChatListBinding.bind(itemView)

    override val swipableView: ConstraintLayout = binding.clChatContentContainer
    override val hiddenView: ConstraintLayout = binding.clChatActionsContainer

    fun bind(data: Chat) {
        binding.tvName.text = data.givenName
        binding.tvMsg.text = data.lastMessage?.text
        // With no last message an empty string is passed to DateHelper.
        binding.tvHour.text = DateHelper.getHourMin(data.lastMessage?.timestamp ?: "")

        with(binding.tvUnread) {
            // INVISIBLE keeps the badge's space, so the layout does not shift.
            visibility = if (data.unread > 0) View.VISIBLE else View.INVISIBLE
            text = data.unread.toString()
        }

        with(binding.photo) {
            ImageHelper.load(
                this,
                prefs.baseS3ImageUrl + data.mainImage,
                R.drawable.image_rounded_bg
            )
        }

        // Listeners are set again on each bind, so a recycled holder reports the chat it now
        // shows.
        binding.clChatContentContainer.setOnClickListener { listener.onClick(data) }

        binding.tvActionLock.setOnClickListener {
            dragToStart()
            listener.onBlockCliked(data)
        }

        binding.tvActionProfile.setOnClickListener {
            dragToStart()
            listener.onProfileClicked(data)
        }
    }
}
