/*
 * RecyclerView adapter that shows chat messages as bubbles. It picks a left or right layout for
 * each message by comparing the author id with the signed-in user id from prefs. Messages live in
 * one list that is either replaced whole or appended to, and each change is reported with the
 * matching notify call. Binding formats each time in the local zone and shows a date divider above
 * the first message of each day.
 */
package com.garvonia.closer.moduleChat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.data.entity.message.Msg
import com.garvonia.closer.moduleChat.adapter.holder.MsgHolder
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.DateHelper
import org.joda.time.format.DateTimeFormat

class MsgAdapter: RecyclerView.Adapter<MsgHolder>() {

	private var dataList = arrayListOf<Msg>()

	/**
	 * Keeps the caller's list itself rather than a copy, so later inserts also grow that list.
	 */
	internal fun setDataList(dataList: ArrayList<Msg>) {
		this.dataList = dataList
		notifyDataSetChanged()
	}

	fun insertMsg(msg: Msg) {
		dataList.add(msg)
		notifyItemRangeInserted(dataList.size - 1, 1)
	}

	fun insertMsg(msgs: ArrayList<Msg>) {
		val lastPosition = dataList.size
		// An empty list takes the whole batch unchecked; otherwise only ids not yet present are
		// appended, in their incoming order.
		val newMessages = if (dataList.size == 0) {
			dataList.addAll(msgs)
			msgs.size
		} else {
			// Skip messages already shown (same message id); a repeated text is a new message
			var newMsgCount = 0
			for (item in msgs) {
				if (dataList.none { it.idMessage == item.idMessage }) {
					dataList.add(item)
					newMsgCount++
				}
			}
			newMsgCount
		}
		// The range starts at the old size: with 5 existing and 2 new messages it reports
		// positions 5 and 6, and a count of 0 when every id was already present.
		notifyItemRangeInserted(lastPosition, newMessages)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgHolder {
		val view = if (viewType == ITEM_LEFT) {
			LayoutInflater.from(parent.context).inflate(R.layout.item_chat_msg_izq, parent, false)
		} else {
			LayoutInflater.from(parent.context).inflate(R.layout.item_chat_msg_dha, parent, false)
		}
		return MsgHolder(view)
	}

	override fun onBindViewHolder(holder: MsgHolder, position: Int) {
		val parseDate = DateHelper.parseToDate(dataList[position].timestamp)
		val formatterTime = DateTimeFormat.forPattern("HH:mm").withZone(DateHelper.localTimeZone)

		holder.msg.text = dataList[position].text
		holder.time.text = DateHelper.parseUtcToLocal(dataList[position].timestamp, formatterTime)

		// The position 0 check short-circuits, so index -1 is never read.
		if (position == 0 || !DateHelper.isSameDay(dataList[position].timestamp, dataList[position - 1].timestamp)) {
			holder.divider.visibility = View.VISIBLE
			holder.date.text = DateHelper.formatDayMonth(parseDate)
		} else {
			holder.divider.visibility = View.GONE
		}
	}

	override fun getItemViewType(position: Int): Int {
		return if (dataList[position].authorId == prefs.userID) {
			ITEM_RIGHT
		} else {
			ITEM_LEFT
		}
	}

	override fun getItemCount(): Int {
		return dataList.size
	}

	companion object {
		const val ITEM_LEFT = 1
		const val ITEM_RIGHT = 2
	}
}
