/*
 * Shows the recommend tab. On init and on each pull to refresh, it asks the view model for
 * recommendations with the same platform value as the hot tab. getRecommend rebuilds the list from
 * the response as an optional banner, one see-more row per recommended entry and a bottom tip.
 * Clicks on rows whose data is a BannerInfo are logged and opened through SkipUtil. The banner
 * holder is kept so its rotation follows resume and pause.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.FragmentHomeRecommendBinding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.Recommend
import com.obtario.reader.gpen.mvvm.view.adapter.HomeFragmentAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeBottomViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotBannerViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.viewholder.SeeMoreViewHolder
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.HomeRecommendViewModelImpl
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.bean.Bean

/**
 * 首页推荐：轮播加推荐漫画列表（home/recommend）
 */
class HomeRecommendFragment : BaseFragment<FragmentHomeRecommendBinding>(), HomeContract.HomeRecommendView {

    private val viewModel: HomeContract.HomeRecommendViewModel by lazy {
        ViewModelProvider(this)[HomeRecommendViewModelImpl::class.java].apply { build(this@HomeRecommendFragment) }
    }
    private val adapter by lazy { HomeFragmentAdapter(requireContext()) }
    private var bannerHolder: HomeHotBannerViewHolder? = null

    override val inflate: (LayoutInflater) -> FragmentHomeRecommendBinding
        get() = FragmentHomeRecommendBinding::inflate

    override fun init() {
        binding.rv.adapter = adapter
        binding.rv.itemAnimator = null
        binding.sl.setRefreshEnabled(true).setOnRefresh { viewModel.getRecommend(HomeHotFragment.PLAT) }
        // The cast filters clicks: rows whose data isn't a BannerInfo do nothing here.
        adapter.setOnItemClick { _, holder, _ ->
            (holder.data as? BannerInfo)?.let {
                VolcanoUtils.pageClick("homePageClick", it.bookId.toString())
                SkipUtil.skip(it, "homePage")
            }
        }
        viewModel.getRecommend(HomeHotFragment.PLAT)
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        // Only a bound banner is resumed; a holder that exists but hasn't been bound yet is left
        // alone.
        bannerHolder?.takeIf { it.isBindingInitialized() }?.onHiddenChanged(false)
    }

    override fun onPause() {
        super.onPause()
        bannerHolder?.takeIf { it.isBindingInitialized() }?.onHiddenChanged(true)
    }

    override fun getRecommend(bean: Bean<Recommend>) {
        binding.sl.finishRefresh()
        // A non-200 code or missing data leaves the current list in place once the refresh
        // indicator has stopped.
        if (bean.code != 200) return
        val data = bean.data ?: return
        val list = mutableListOf<BaseMultipleViewHolder<*, *>>()
        // Each response replaces the banner holder, or clears it when the banner list is empty, so
        // pause and resume act on the current one.
        bannerHolder = if (data.banner.isNotEmpty()) HomeHotBannerViewHolder(requireActivity, data.banner) else null
        bannerHolder?.let { list.add(it) }
        data.list.forEach { list.add(SeeMoreViewHolder(it)) }
        list.add(HomeBottomViewHolder(getString(R.string.home_bottom_tip)))
        adapter.set(list)
    }

    override fun onFail(e: Throwable) {
        binding.sl.finishRefresh()
    }
}
