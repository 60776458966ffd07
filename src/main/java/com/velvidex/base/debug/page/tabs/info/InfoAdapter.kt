/*
 * List adapter for the debug info rows. updateData replaces the whole list and redraws every row,
 * and each row shows one InfoData's key and value.
 */
package com.velvidex.base.debug.page.tabs.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.R

class InfoAdapter(private val context: Context) : RecyclerView.Adapter<InfoAdapter.InfoHolder>() {

    /**
     * Applied as each key's minimum width in pixels at bind time, so the keys line up in a column.
     * A change shows as rows are next bound.
     */
    var keyMinWidth = 0
    /**
     * The adapter's own copy, so later changes to the list passed to updateData do not show.
     */
    private val dataList = ArrayList<InfoData>()

    fun updateData(data: List<InfoData>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InfoHolder(LayoutInflater.from(context).inflate(R.layout.debug_info_item, parent, false))

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        holder.key.minWidth = keyMinWidth
        holder.key.text = dataList[position].key
        holder.value.text = dataList[position].value
    }

    class InfoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val key: TextView = view.findViewById(R.id.debug_info_key)
        val value: TextView = view.findViewById(R.id.debug_info_value)
    }
}
