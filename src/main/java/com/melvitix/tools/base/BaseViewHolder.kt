package com.melvitix.tools.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Row holder of both base adapters. BaseRecyclerViewAdapter keeps the row's binding here, so it is
 * bound once per row view.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var binding: ViewBinding? = null
}
