/*
 * Shows a list of Chat items in a RecyclerView, inflating one row layout per holder and binding
 * each row to the chat at its position; the listener given here goes to every ChatHolder so row
 * clicks reach the caller.
 */
package com.garvonia.closer.moduleMessages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.moduleMessages.adapter.holder.ChatHolder
import com.garvonia.closer.moduleMessages.interfaces.OnChatClickListener

class ChatAdapter(val listener: OnChatClickListener) : RecyclerView.Adapter<ChatHolder>() {

    private var dataList = mutableListOf<Chat>()

    /**
     * Copies the items into the adapter's own list, so the caller's list is not kept, then redraws
     * every row.
     */
    internal fun setDataList(data: List<Chat>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_chat_list, parent, false)
        return ChatHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
