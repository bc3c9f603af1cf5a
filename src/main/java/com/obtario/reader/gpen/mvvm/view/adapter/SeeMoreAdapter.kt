/*
 * Adds a single selected position on top of the multi-type base adapter, refreshing only the rows
 * whose selection changes.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context

import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter

class SeeMoreAdapter(context: Context) : BaseMultipleRecyclerViewAdapter(context) {
    // Refreshes both the previously and the newly selected item
    var selectedPosition: Int? = 0
        set(value) {
            // Setting the current value does nothing, and null means no selection, so going from 2
            // to null refreshes row 2 only.
            if (field != value) {
                val previous = field
                field = value
                previous?.let {
                    notifyItemChanged(it)
                }
                field?.let {
                    notifyItemChanged(it)
                }
            }
        }
}
