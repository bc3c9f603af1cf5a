/*
 * Shows an AD entry's icon in the riv image and passes riv to the base class's onClick.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemMyAdBinding
import com.obtario.reader.gpen.mvvm.model.bean.AD
import com.melvitix.tools.base.BaseMultipleViewHolder

class MyFragmentAdHolder(data: AD) : BaseMultipleViewHolder<ItemMyAdBinding, AD>(data) {

    private var layout: Int = R.layout.item_my_ad
    override fun setViewBinding(view: View): ItemMyAdBinding {
        return ItemMyAdBinding.bind(view)
    }

    override fun getLayout(): Int = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(context: Context, binding: ItemMyAdBinding, data: AD?, position: Int) {
        // With null data no image load starts, but riv is still passed to onClick below.
        data?.let { binding.riv.load(it.icon) }
        onClick(binding.riv)

    }
}
