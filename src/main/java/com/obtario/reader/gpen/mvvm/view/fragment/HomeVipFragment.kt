/*
 * Shows the VIP zone. On init and on pull to refresh, it requests home data for channel 2.
 * getHomeHotData rebuilds the list as a top slogan row, an optional banner and one holder for each
 * module of styleType 1 to 4, sorted by order. The banner holder is kept so its paging can follow
 * this tab's visibility and so that pulling past the top can pass the overscroll offset to it.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.FragmentHomeVip2Binding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.adapter.homevipholder.HomeVip1Big3SmallImageViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homevipholder.HomeVipDetail4SmallImageViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homevipholder.HomeVipGridViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homevipholder.HomeVipHorScrollViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.viewholder.HomeVipBannerViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.viewholder.HomeVipTopViewHolder
import com.obtario.reader.gpen.mvvm.viewmodel.HomeRecommendViewModelImpl
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.bean.Bean

/**
 * The VIP zone tab: the modules of home channel 2, one holder per styleType.
 */
class HomeVipFragment : BaseFragment<FragmentHomeVip2Binding>(), HomeContract.HomeRecommendView {

    override val inflate: (LayoutInflater) -> FragmentHomeVip2Binding
        get() = FragmentHomeVip2Binding::inflate

    private val viewModel by lazy {
        ViewModelProvider(this)[HomeRecommendViewModelImpl::class.java].apply { build(this@HomeVipFragment) }
    }
    /**
     * Holders are shown in exactly the order given to set, stacked vertically by the
     * LinearLayoutManager that init sets.
     */
    private val adapter by lazy { BaseMultipleRecyclerViewAdapter(requireContext) }
    private var bannerHolder: HomeVipBannerViewHolder? = null

    override fun init() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext)
        binding.rv.adapter = adapter
        viewModel.getHomeHotData(PLAT, CHANNEL_VIP)
    }

    override fun setListeners() {
        binding.sl.setRefreshEnabled(true)
            .setOnRefresh {
                viewModel.getHomeHotData(PLAT, CHANNEL_VIP)
            }
            .setOnOutOfBounds { offset ->
                // Pulling down enlarges the banner's background.
                if (offset > 0) bannerHolder?.takeIf { it.isBindingInitialized() }?.setOutOff(offset)
            }
    }

    override fun onClick(v: View?) {
    }

    override fun getHomeHotData(bean: Bean<HomeRecommendList>) {
        binding.sl.finishRefresh()
        // Missing data or a non-200 code keeps the current list; the refresh indicator stops
        // either way.
        val data = bean.data ?: return
        if (bean.code != 200) return
        val items = mutableListOf<BaseMultipleViewHolder<*, *>>()
        items.add(HomeVipTopViewHolder(R.mipmap.icon_svip_slog))
        // The holder is replaced on every response and cleared when the response has no banners,
        // so later paging and overscroll calls reach only the current banner.
        bannerHolder = if (data.banner.isNotEmpty()) {
            HomeVipBannerViewHolder(requireActivity, data.banner).also { items.add(it) }
        } else null
        // styleTypes other than 1 to 4 add nothing, so unknown modules are skipped.
        data.items.sortedBy { it.order }.forEach {
            when (it.styleType) {
                1 -> items.add(HomeVip1Big3SmallImageViewHolder(it))
                2 -> items.add(HomeVipDetail4SmallImageViewHolder(it))
                3 -> items.add(HomeVipGridViewHolder(it))
                4 -> items.add(HomeVipHorScrollViewHolder(it))
            }
        }
        adapter.set(items)
        // The banner pages on its own once bound, while this tab is shown.
        binding.rv.post { bannerPaging(!isHidden) }
    }

    override fun onFail(e: Throwable) {
        binding.sl.finishRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // bannerPaging takes the opposite sense of hidden: true means the tab is shown and paging
        // runs.
        bannerPaging(!hidden)
    }

    private fun bannerPaging(on: Boolean) {
        // Skipped while there is no banner or it hasn't been bound yet.
        bannerHolder?.takeIf { it.isBindingInitialized() }?.onHiddenChanged(!on)
    }

    private companion object {
        /**
         * The same platform value as the hot tab, paired with channel 2 for the VIP modules.
         */
        const val PLAT = 3
        const val CHANNEL_VIP = 2
    }
}
