/*
 * Shows a list of BannerInfo as an auto-scrolling carousel row in a multi-type list. Each item is
 * wrapped in a child holder, and a tap opens the matching item through SkipUtil. The selected page
 * is remembered so that a rebind resumes where the user left off. onHiddenChanged lets the host
 * pause or resume scrolling when the screen is hidden or shown.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotBannerBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotBannerChildViewHolder
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.melvitix.tools.base.BaseMultipleViewHolder

class HomeHotBannerViewHolder(val activity: FragmentActivity, data: List<BannerInfo>) :
    BaseMultipleViewHolder<ItemHomeHotBannerBinding, List<BannerInfo>>(data) {

    init { setLayout(R.layout.item_home_hot_banner) }
    /**
     * Updated by onPageSelected and passed back into set on each show, so a rebind keeps the last
     * page instead of returning to 0.
     */
    private var currentPage = 0

    override fun setViewBinding(view: View) = ItemHomeHotBannerBinding.bind(view)

    override fun show(
        context: Context,
        binding: ItemHomeHotBannerBinding,
        data: List<BannerInfo>?,
        position: Int
    ) {
        // With null data nothing is set, so the banner keeps whatever content it already had.
        if (data != null) {
            val list = ArrayList<HomeHotBannerChildViewHolder>(10).apply {
                data.forEach {
                    add(HomeHotBannerChildViewHolder(it))
                }
            }
            // The child list is built in the same order as data, so the clicked index i maps
            // straight to data[i].
            binding.banner.set(list, currentPage).delay(5000)
                .onItemClicked { _, _, i -> SkipUtil.skip(data[i], "banner") }
                .onPageSelected {
                    currentPage = it
                }
        }
    }

    fun onHiddenChanged(hidden: Boolean) {
        val banner = binding.banner
        // Posting defers the toggle until the banner's queued work has run, and start ties
        // auto-scrolling to the activity's lifecycleScope.
        banner.post {
            if (hidden) {
                banner.stop()
            } else {
                banner.start(activity.lifecycleScope)
            }
        }
    }
}
