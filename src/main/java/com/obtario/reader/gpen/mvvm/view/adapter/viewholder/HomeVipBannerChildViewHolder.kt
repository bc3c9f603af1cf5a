/*
 * Binds one BannerInfo as a single page of the VIP banner carousel, loading its thumb into ivIcon
 * with a placeholder and passing the root container cl to the base class's onClick. The layout id
 * is kept in a mutable field, so whatever setLayout last stored is what getLayout reports.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipBannerChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseMultipleViewHolder

class HomeVipBannerChildViewHolder(data: BannerInfo?) :
    BaseMultipleViewHolder<ItemHomeVipBannerChildBinding, BannerInfo>(
        data
    ) {
    private var layout = R.layout.item_home_vip_banner_child
    override fun getLayout(): Int {
        return layout
    }

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View): ItemHomeVipBannerChildBinding {
        return ItemHomeVipBannerChildBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: ItemHomeVipBannerChildBinding,
        data: BannerInfo?,
        position: Int
    ) {
        binding.ivIcon.load(data?.thumb) {
            placeholder(R.mipmap.icon_placeholder)
        }
        onClick(binding.cl)
    }
}
