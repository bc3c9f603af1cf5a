/*
 * Binds each rights entry to a row that shows its title and an icon loaded asynchronously through
 * Coil into ivIcon. No placeholder or error image is set. Unlike the other adapters, show() passes
 * nothing to onClick, so this adapter adds no click handling to the row.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.obtario.reader.gpen.databinding.ItemMyVipRightsBinding
import com.obtario.reader.gpen.mvvm.model.LocalRightsBean
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class MyVipRightsAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemMyVipRightsBinding, LocalRightsBean>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemMyVipRightsBinding {
        return ItemMyVipRightsBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemMyVipRightsBinding {
        return ItemMyVipRightsBinding.bind(view)
    }

    override fun show(binding: ItemMyVipRightsBinding, data: LocalRightsBean, position: Int) {
        val ivIcon: ImageView = binding.ivIcon
        Coil.imageLoader(ivIcon.context)
            .enqueue(ImageRequest.Builder(ivIcon.context).data(data.icon).target(ivIcon).build())
        binding.tvTitle.setText(data.title)
    }
}
