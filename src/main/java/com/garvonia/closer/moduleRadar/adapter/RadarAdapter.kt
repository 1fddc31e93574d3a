/*
 * Groups a queue of radar items into rows of varying size, each drawn with a layout chosen by its
 * type. setDataList rebuilds all rows through insertData, which takes one row at a time from the
 * queue with getData, following a fixed type order. getItemViewType and onCreateViewHolder then
 * map each row's type to a layout, and RadarHolder binds the row together with the click listener.
 */
package com.garvonia.closer.moduleRadar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvonia.closer.R
import com.garvonia.closer.common.extensions.popOrNull
import com.garvonia.closer.moduleRadar.adapter.holder.RadarHolder
import com.garvonia.closer.moduleRadar.interfaces.OnItemClickedListener
import com.garvonia.closer.moduleRadar.model.Item
import com.garvonia.closer.moduleRadar.model.Row

class RadarAdapter(val listener: OnItemClickedListener) : RecyclerView.Adapter<RadarHolder>() {
    private val TAG = "CLOSER-${RadarAdapter::class.java.simpleName}"
    private var dataList: ArrayList<Row> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadarHolder {
        // Types without their own layout fall back to the mini layout.
        val layout = when (viewType) {
            Row.LEVEL3 -> R.layout.items_list_3
            Row.LEVEL4 -> R.layout.items_list_4
            Row.LEVEL5 -> R.layout.items_list_5
            Row.LEVEL6 -> R.layout.items_list_6
            else -> R.layout.items_list_6_mini
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return RadarHolder(view)
    }

    override fun onBindViewHolder(holder: RadarHolder, position: Int) {
        holder.bindRow(listener, dataList[position])
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    override fun getItemCount(): Int = dataList.size

    internal fun setDataList(data: ArrayDeque<Item>) {
        dataList.clear()
        dataList.addAll(insertData(data))
        // Full refresh, since the row count and the row types can all change.
        notifyDataSetChanged()
    }

    private fun insertData(data: ArrayDeque<Item>): List<Row> {
        val arrayList : ArrayList<Row> = arrayListOf()
        var hasData: Boolean
        val permutation = listOf(0, 1, 2, 3, 4)
        var index = 0

        // Types are taken in the order 0, 1, 2, 3, 4 and then alternate 3, 4, 3, 4, because at the
        // last index the step turns back by one and the next step moves up again. The loop stops
        // after the first step that does not yield a full row.
        do {
            val dataPair = getData(data, permutation[index])
            hasData = dataPair.first
            dataPair.second?.let { arrayList.add(it) }
            if ((index + 1) == permutation.size) {
                index--
            }
            else {
                index++
            }
        } while (hasData)

        return arrayList
    }

    private fun getData(data: ArrayDeque<Item>, type: Int): Pair<Boolean, Row?> {
        // No items ends the loop with no row. Fewer items than Row.size[type] still adds a partial
        // row but ends the loop. Exactly that many adds the row and continues.
        var hasMoreData = false
        val items = data.popOrNull(Row.size[type])

        if (items.isNullOrEmpty()) {
            return Pair(hasMoreData, null)
        }
        else if (items.size == Row.size[type]) {
            hasMoreData = true
        }

        return Pair(hasMoreData, Row(ArrayList(items), type))
    }
}
