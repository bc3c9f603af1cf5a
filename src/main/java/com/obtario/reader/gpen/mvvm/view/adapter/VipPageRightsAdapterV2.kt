/*
 * Binds VipRightItem rows into ItemVipPageChildRightsV2Binding views for a list built on
 * BaseRecyclerViewAdapter. One setViewBinding overload inflates a new binding and the other wraps
 * an existing view. For each row, show dims the item if it is masked, loads its icon
 * asynchronously with Coil and then sets the title.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemVipPageChildRightsV2Binding
import com.obtario.reader.gpen.mvvm.model.bean.VipRightItem
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class VipPageRightsAdapterV2(context: Context) :
    BaseRecyclerViewAdapter<ItemVipPageChildRightsV2Binding, VipRightItem>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemVipPageChildRightsV2Binding {
        return ItemVipPageChildRightsV2Binding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemVipPageChildRightsV2Binding {
        return ItemVipPageChildRightsV2Binding.bind(view)
    }

    override fun show(
        binding: ItemVipPageChildRightsV2Binding,
        data: VipRightItem,
        position: Int
    ) {
        binding.run {


            // A masked item shows the mask overlay, the dimmed title colour and a half-transparent
            // icon. The else branch resets all three, so a recycled view does not keep the
            // previous row's dimmed look.
            if (data.isShowMask) {
                ivMask.visibility = View.VISIBLE
                tv.setTextColor(BaseExtension.getResColor(R.color.transparent_white_30))
                binding.iv.alpha = 0.5f
            } else {
                ivMask.visibility = View.GONE
                tv.setTextColor(BaseExtension.getResColor(R.color.white))
                binding.iv.alpha = 1f
            }
            Coil.imageLoader(iv.context)
                .enqueue(ImageRequest.Builder(iv.context).data(data.icon).target(iv).build())

            // 设置文字颜色(如果有传颜色的话)
            data.textColor?.also {
                // This runs after the mask branch, so a supplied textColor replaces both the
                // dimmed and the white colour. When textColor is null, the colour chosen by the
                // mask branch stays.
                tv.setTextColor(it)
            }
            tv.text = data.title
        }


    }
}
