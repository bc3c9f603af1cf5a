/*
 * Binds a drawable resource id to the top image of the VIP home list, where data is the resource
 * id itself. A null id skips setImageResource, so iv keeps whatever it showed before. setLayout
 * replaces the layout id that getLayout returns.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipTopBinding
import com.melvitix.tools.base.BaseMultipleViewHolder

class HomeVipTopViewHolder(data: Int) :
    BaseMultipleViewHolder<ItemHomeVipTopBinding, Int>(data) {
    private var layout = R.layout.item_home_vip_top
    override fun getLayout(): Int {
        return layout
    }

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View): ItemHomeVipTopBinding {
        return ItemHomeVipTopBinding.bind(view)
    }

    override fun show(context: Context, binding: ItemHomeVipTopBinding, data: Int?, position: Int) {
        data?.let { resId -> binding.iv.setImageResource(resId) }
    }
}
