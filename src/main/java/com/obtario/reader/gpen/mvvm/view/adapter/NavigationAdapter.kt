package com.obtario.reader.gpen.mvvm.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter

/**
 * Bottom bar tabs; selectedPosition is the selected tab, read by each tab holder while it binds.
 */
class NavigationAdapter(context: Context) : BaseMultipleRecyclerViewAdapter(context) {

    private var selected: Int? = 0

    val selectedPosition: Int?
        get() = selected

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int?) {
        selected = position
        notifyDataSetChanged()
    }
}
