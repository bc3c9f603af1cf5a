package com.melvitix.reader.lib.novel.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melvitix.reader.lib.novel.model.NovelModel
import com.melvitix.reader.lib.novel.view.NovelView
import com.melvitix.reader.tools.base.BaseMultipleModel
import com.melvitix.tools.base.BaseViewHolder

/**
 * Pages of a NovelView; each model inflates its own layout and shows itself with the view's config.
 */
class NovelAdapter(private val novelView: NovelView) : RecyclerView.Adapter<BaseViewHolder>() {

    val data: MutableList<BaseMultipleModel<*, *>> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun set(list: List<BaseMultipleModel<*, *>>, onSet: (() -> Unit)? = null) {
        val items = list.toList()
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
        onSet?.invoke()
    }

    fun add(index: Int, list: List<BaseMultipleModel<*, *>>) {
        data.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    /**
     * Appends the models; onAdded gets each one with its new position.
     */
    fun add(list: List<BaseMultipleModel<*, *>>, onAdded: ((Int, BaseMultipleModel<*, *>) -> Unit)? = null) {
        val items = list.toList()
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
        onAdded?.let { items.forEachIndexed { i, item -> it(start + i, item) } }
    }

    fun del(index: Int) {
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemViewType(position: Int): Int = data[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val model = data[position]) {
            is NovelModel<*> -> model.show(novelView.context, holder.itemView, position, novelView.config)
            else -> model.bind(holder.itemView)
        }
    }

    override fun getItemCount(): Int = data.size
}
