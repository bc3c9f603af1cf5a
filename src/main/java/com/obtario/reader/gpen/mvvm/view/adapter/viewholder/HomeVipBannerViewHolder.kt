/*
 * Hosts the VIP banner carousel. show turns each BannerInfo into a HomeVipBannerChildViewHolder
 * page, hands the pages to the banner view and sends clicks to SkipUtil with the tag "vipBanner".
 * currentPage is written by the page-selected callback and read on the next bind, so those two
 * steps stay paired. The owning screen calls setOutOff to scale the background image and
 * onHiddenChanged to pause or resume autoplay.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeVipBannerBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.melvitix.tools.base.BaseMultipleViewHolder

class HomeVipBannerViewHolder(
    val activity: FragmentActivity,
    data: List<BannerInfo>?
) :
    BaseMultipleViewHolder<ItemHomeVipBannerBinding, List<BannerInfo>>(
        data
    ) {
    // Currently selected banner page, restored when the banner is rebound
    private var currentPage = 0
    private var layout = R.layout.item_home_vip_banner
    override fun getLayout(): Int {
        return layout
    }

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun setViewBinding(view: View): ItemHomeVipBannerBinding {
        return ItemHomeVipBannerBinding.bind(view)
    }

    override fun show(
        context: Context,
        binding: ItemHomeVipBannerBinding,
        data: List<BannerInfo>?,
        position: Int
    ) {
        // A null list binds nothing, so the banner keeps whatever pages it already had.
        data?.let { list ->
            val items = list.map {
                HomeVipBannerChildViewHolder(it)
            }
            // Passing currentPage reopens the last selected page instead of the first when the
            // banner is rebound.
            binding.banner.apply {
                set(items, currentPage)
                delay(5000L)
                // position indexes the original list directly, so this relies on the banner
                // reporting positions in the same order as items.
                onItemClicked { item, itemView, position ->
                    SkipUtil.skip(list[position], "vipBanner")
                }
                onPageSelected {
                    currentPage = it
                }
            }
        }
    }

    fun setOutOff(offset: Float) {
        // The scale grows with the offset relative to the image height. An offset of 100 on a
        // 400-pixel-high ivBg gives 1 + 100 / 400 * 2 = 1.5, and an offset of 0 leaves the scale
        // at 1.
        val scale = 1 + offset / binding.ivBg.height * 2
        binding.ivBg.scaleX = scale
        binding.ivBg.scaleY = scale
    }

    fun onHiddenChanged(hidden: Boolean) {
        with(binding.banner) {
            // The stop or start runs from the banner's message queue after work already queued
            // there, not at the moment onHiddenChanged is called.
            post {
                if (hidden) {
                    stop()
                } else {
                    // Autoplay is scoped to the activity's lifecycleScope rather than to this
                    // holder.
                    start(activity.lifecycleScope)
                }
            }
        }
    }
}
