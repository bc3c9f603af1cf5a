/*
 * Runs the home carousel. Each BannerInfo becomes a HomeHotBannerChildViewHolder page, and the
 * banner is set up with delay(5000L) and started on the activity's lifecycleScope. The selected
 * page is saved in currentPage, so a rebind starts from that page. Taps open the tapped item
 * through SkipUtil.skip. onHiddenChanged stops the banner or starts it again when the host's
 * visibility changes.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotBannerBinding
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder

/**
 * 首页轮播图
 */
class HomeHotBannerViewHolder(val activity: FragmentActivity,data: List<BannerInfo>?): BaseMultipleViewHolder<ItemHomeHotBannerBinding,List<BannerInfo>>(data) {

    // 当前轮播页，重新绑定时从此页继续
    private var currentPage = 0

    override fun setViewBinding(view: View) = ItemHomeHotBannerBinding.bind(view)

    private var layout = R.layout.item_home_hot_banner

    override fun getLayout() = layout

    override fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun show(context: Context, binding: ItemHomeHotBannerBinding, data: List<BannerInfo>?, position: Int) {
        data?.apply {
            val list = map { HomeHotBannerChildViewHolder(it) }
            binding.banner.set(list,currentPage)
                .delay(5000L)
                .onItemClicked { view, viewHolder, position->
                SkipUtil.skip(data[position],"banner")
            }.onPageSelected {
                // Saving the index here is what lets a later show call pass currentPage back to
                // set.
                currentPage = it
                // The range check keeps data[currentPage] within bounds; a page with dumpType 5
                // reports a VIP pay banner impression each time it is selected.
                if (currentPage in 0 until size && data[currentPage].dumpType==5){
                    VolcanoUtils.pageShow("vipPayShow","actBanner")
                }
            }.start(activity.lifecycleScope)
        }
    }

    /**
     * 可见隐藏改变
     */
    fun onHiddenChanged(hidden: Boolean) {
        val banner = binding.banner
        // post delays the stop or start until the banner's message queue runs, on the UI thread.
        banner.post {
            if (hidden){
                banner.stop()
            }else{
                banner.start(activity.lifecycleScope)
            }
        }
    }
}
