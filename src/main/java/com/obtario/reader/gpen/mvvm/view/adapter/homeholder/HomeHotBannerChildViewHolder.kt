/*
 * Binds one BannerInfo to a banner page: the thumbnail with a placeholder image, the corner badge,
 * the title and the subtitle. It then registers the container cl for clicks through onClick.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.view.View
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotBannerChildBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseMultipleViewHolder

class HomeHotBannerChildViewHolder(data: BannerInfo?): BaseMultipleViewHolder<ItemHomeHotBannerChildBinding, BannerInfo>(data) {

    override fun setViewBinding(view: View) = ItemHomeHotBannerChildBinding.bind(view)

    private var layout = R.layout.item_home_hot_banner_child

    override fun getLayout() = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(context: Context, binding: ItemHomeHotBannerChildBinding, data: BannerInfo?, position: Int) {
        // The load runs even for null data, and the placeholder resource is also used as the error
        // image.
        binding.ivIcon.load(data?.thumb){placeholder(R.mipmap.image_placeholder);error(R.mipmap.image_placeholder)}
        // Badge and text are set only when data is present; otherwise they keep their previous
        // values.
        data?.also {
            binding.ivBadgeIcon.load(it.cornerMark)
            binding.tvTitle.text = it.title
            binding.tvSubTitle.text = it.desc
        }
        onClick(binding.cl)
    }
}
