/*
 * Shows a list of BaseMultipleViewHolder items in which each item's layout id is also its view
 * type. onCreateViewHolder inflates that id, and onBindViewHolder hands the row view to the item's
 * bind together with this adapter and the position. Clicks travel from the views an item registers
 * through its onClick back to dispatchItemClick and the listener set here.
 */
package com.melvitix.tools.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of BaseMultipleViewHolder items, each shown with its own layout.
 */
open class BaseMultipleRecyclerViewAdapter(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    val data: MutableList<BaseMultipleViewHolder<*, *>> = mutableListOf()

    private var onItemClick: ((View, BaseMultipleViewHolder<*, *>, Int) -> Unit)? = null

    /**
     * Called with the clicked view, the holder and its position, for views a holder passes to its
     * onClick.
     */
    fun setOnItemClick(listener: (View, BaseMultipleViewHolder<*, *>, Int) -> Unit) {
        onItemClick = listener
    }

    internal fun dispatchItemClick(view: View, holder: BaseMultipleViewHolder<*, *>, position: Int) {
        onItemClick?.invoke(view, holder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun set(list: List<BaseMultipleViewHolder<*, *>>) {
        // Copied first, because list may be this adapter's own data, which clear would empty.
        val items = list.toList()
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = data[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Binds with the adapter's context rather than the parent view's context.
        data[position].bind(context, holder.itemView, this, position)
    }

    override fun getItemCount(): Int = data.size
}
