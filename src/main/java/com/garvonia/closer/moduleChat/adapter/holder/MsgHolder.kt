/*
 * View holder that looks up the text, time, date divider and date label views once at
 * construction, which MsgAdapter then fills for each message.
 */
package com.garvonia.closer.moduleChat.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R

class MsgHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
	var msg: TextView = itemView.findViewById(R.id.tv_msg)
	var time: TextView = itemView.findViewById(R.id.tv_msg_time)
	var divider: View = itemView.findViewById(R.id.dateDivider)
	var date: TextView = itemView.findViewById(R.id.tv_date)
}
