package com.melvitix.reader.lib.comic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.melvitix.reader.lib.comic.ComicConfig
import com.melvitix.reader.lib.comic.model.ComicModel

/**
 * The pages of the loaded chapters in reading order. Each model's viewType is the layout of its
 * row.
 */
class ComicAdapter(val context: Context) : RecyclerView.Adapter<ComicAdapter.ModelHolder>() {

    val data: MutableList<ComicModel<*>> = mutableListOf()

    var config: ComicConfig = ComicConfig()

    @set:JvmName("assignOnItemClick")
    var onItemClick: ((View, ComicModel<*>) -> Unit)? = null

    fun setOnItemClick(listener: (View, ComicModel<*>) -> Unit) {
        onItemClick = listener
    }

    override fun getItemViewType(position: Int): Int = data[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelHolder =
        ModelHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ModelHolder, position: Int) {
        val model = data[position]
        if (holder.model !== model) holder.model?.hide(holder.itemView)
        holder.model = model
        model.show(holder.itemView, position, config, this)
    }

    override fun onViewRecycled(holder: ModelHolder) {
        holder.model?.hide(holder.itemView)
        holder.model = null
    }

    override fun getItemCount(): Int = data.size

    class ModelHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var model: ComicModel<*>? = null
    }
}
