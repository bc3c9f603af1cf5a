package com.obtario.reader.gpen.mvvm.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter

/**
 * Bottom bar tabs; p is the selected tab, read by each tab holder while it binds.
 */
class NavigationAdapter(context: Context) : BaseMultipleRecyclerViewAdapter(context) {

    private var selected: Int? = 0

    val p: Int?
        get() = selected

    @SuppressLint("NotifyDataSetChanged")
    fun setP(position: Int?) {
        selected = position
        notifyDataSetChanged()
    }
}
