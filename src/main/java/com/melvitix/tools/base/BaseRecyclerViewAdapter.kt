package com.melvitix.tools.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One view type list: each row is a VB made by setViewBinding and filled by show.
 */
abstract class BaseRecyclerViewAdapter<VB : ViewBinding, T>(val context: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    val data: MutableList<T> = mutableListOf()

    /**
     * Called with the clicked view, the row's binding, item and position. Rows report clicks only
     * from the views they pass to onClick.
     */
    @set:JvmName("assignOnItemClick")
    var onItemClick: ((View?, VB, T, Int) -> Unit)? = null

    fun setOnItemClick(listener: (View?, VB, T, Int) -> Unit) {
        onItemClick = listener
    }

    abstract fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): VB

    abstract fun setViewBinding(view: View): VB

    abstract fun show(binding: VB, data: T, position: Int)

    /**
     * Replaces the items; onChange then gets each new item in order.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun set(data: List<T>, onChange: ((T) -> Unit)? = null) {
        // Copied first, as data may be this adapter's own list.
        val list = data.toList()
        this.data.clear()
        this.data.addAll(list)
        notifyDataSetChanged()
        onChange?.let { list.forEach(it) }
    }

    open fun add(data: T, onChange: ((Int, T) -> Unit)? = null) {
        val index = this.data.size
        this.data.add(data)
        notifyItemInserted(index)
        onChange?.invoke(index, data)
    }

    /**
     * Appends the items; onChange gets each one with its new position.
     */
    open fun add(data: List<T>, onChange: ((Int, T) -> Unit)? = null) {
        val list = data.toList()
        val start = this.data.size
        this.data.addAll(list)
        notifyItemRangeInserted(start, list.size)
        onChange?.let { list.forEachIndexed { i, item -> it(start + i, item) } }
    }

    /**
     * Removes the item at position; the rows after it are rebound, since each row's click holds
     * its position.
     */
    open fun del(position: Int, onChange: ((Int, T) -> Unit)? = null) {
        val item = data.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, data.size - position)
        onChange?.invoke(position, item)
    }

    /**
     * Makes a click on view report this row to onItemClick.
     */
    protected fun onClick(view: View, binding: VB, data: T, position: Int) {
        view.setOnClickListener { onItemClick?.invoke(it, binding, data, position) }
    }

    @JvmName("onViewClick")
    protected fun View.onClick(binding: VB, data: T, position: Int) {
        onClick(this, binding, data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = setViewBinding(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding.root).also { it.binding = binding }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding ?: setViewBinding(holder.itemView).also { holder.binding = it }
        show(binding as VB, data[position], position)
    }

    override fun getItemCount(): Int = data.size
}
