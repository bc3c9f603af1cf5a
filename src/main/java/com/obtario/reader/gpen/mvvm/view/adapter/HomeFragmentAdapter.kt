/*
 * Adapts the multi-type home list and changes only one thing from its base: banner, button and
 * bottom sections span every column of a staggered grid.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeBottomViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeButtonViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotBannerViewHolder
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.BaseViewHolder

class HomeFragmentAdapter(context: Context) : BaseMultipleRecyclerViewAdapter(context) {

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let { layoutParams ->
            when(data[holder.adapterPosition]){
                is HomeHotBannerViewHolder ->{
                    layoutParams.isFullSpan = true
                }
                is HomeButtonViewHolder ->{
                    layoutParams.isFullSpan = true
                }
                is HomeBottomViewHolder ->{
                    layoutParams.isFullSpan = true
                }
            }
        }
    }

}
