/*
 * Builds the hot home tab from two sources that arrive independently: channel data from the view
 * model and comic reading history from the local database. Each source stores its result in
 * homeData or history and calls render. render rebuilds the whole holder list from both, so either
 * source can land first, but nothing renders until homeData exists. Both sources reload on pull to
 * refresh and on a change of user id. History alone reloads on resume and on history events. The
 * banner holder is kept so its rotation can pause with this page or with the parent's visibility.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.FragmentHomeHotBinding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.adapter.HomeFragmentAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeBottomViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeButtonViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHot1Big3SmallImageViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotBannerViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotCatalogViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotDetail4SmallImageViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotGridViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotHistoryViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotHorScrollViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotLeaderboardViewHolder
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.HomeRecommendViewModelImpl
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.BaseMultipleViewHolder
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页热门：轮播、按钮、观看历史，然后按 styleType 排列的模块（home/get-list 频道 1）
 */
class HomeHotFragment : BaseFragment<FragmentHomeHotBinding>(), HomeContract.HomeRecommendView {

    /**
     * The view model is built with this fragment as its view, so results come back through
     * getHomeHotData and onFail.
     */
    private val viewModel: HomeContract.HomeRecommendViewModel by lazy {
        ViewModelProvider(this)[HomeRecommendViewModelImpl::class.java].apply { build(this@HomeHotFragment) }
    }
    private val adapter by lazy { HomeFragmentAdapter(requireContext()) }

    private var homeData: HomeRecommendList? = null
    private var bannerHolder: HomeHotBannerViewHolder? = null
    private var history: MutableList<ComicEntity> = mutableListOf()

    override val inflate: (LayoutInflater) -> FragmentHomeHotBinding
        get() = FragmentHomeHotBinding::inflate

    override fun init() {
        binding.rv.adapter = adapter
        // With no item animator, the full-list replacements from render appear without change
        // animations.
        binding.rv.itemAnimator = null
        binding.sl.setRefreshEnabled(true).setOnRefresh { refresh() }
        VolcanoUtils.pageShow("homePageShow", "hot")
        refresh()
        // 换了用户时模块与历史都跟着用户
        var userId = Constant.userId
        Constant.userInfo.observe(this) {
            if (it.data != null && Constant.userId != userId) {
                userId = Constant.userId
                refresh()
            }
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        // 阅读后回来时历史可能变了
        loadHistory()
        bannerHidden(false)
    }

    override fun onPause() {
        super.onPause()
        bannerHidden(true)
    }

    override fun onEvent(event: BaseEvent<Any>) {
        when (event.code) {
            // 历史记录变化
            EventCode.RECORD_HISTORY_SUCCESS, EventCode.DELETE_HISTORY_SUCCESS, EventCode.CLEAR_CACHE_SUCCESS -> loadHistory()
        }
    }

    private fun refresh() {
        viewModel.getHomeHotData(PLAT)
        loadHistory()
    }

    /**
     * Stops or restarts the banner's rotation; does nothing before the banner is bound.
     */
    fun bannerHidden(hidden: Boolean) {
        // isBindingInitialized skips a banner that getHomeHotData has created but the list has not
        // yet bound.
        bannerHolder?.takeIf { it.isBindingInitialized() }?.onHiddenChanged(hidden)
    }

    private fun loadHistory() {
        lifecycleScope.launch {
            val list = withContext(Dispatchers.IO) {
                // The query runs on the IO dispatcher, and the comparison runs back on the main
                // thread. render runs only when the list differs from the last one, so identical
                // reloads on every resume don't rebuild the list.
                DatabaseManager.getDB().getComicDao().getComicHistory(Constant.userId).toMutableList()
            }
            if (list != history) {
                history = list
                render()
            }
        }
    }

    override fun getHomeHotData(bean: Bean<HomeRecommendList>) {
        binding.sl.finishRefresh()
        // A failed code or null data keeps the current content; the refresh indicator stops either
        // way.
        if (bean.code == 200) {
            bean.data?.let {
                homeData = it
                // Each response gets a new banner holder, or none when the banner list is empty,
                // in which case render leaves it out.
                bannerHolder = if (it.banner.isNotEmpty()) HomeHotBannerViewHolder(requireActivity, it.banner) else null
                render()
            }
        }
    }

    private fun render() {
        val data = homeData ?: return
        val list = mutableListOf<BaseMultipleViewHolder<*, *>>()
        bannerHolder?.let { list.add(it) }
        list.add(HomeButtonViewHolder())
        // The holder gets a copy, so a later replacement of history doesn't reach a list that is
        // already bound.
        if (history.isNotEmpty()) list.add(HomeHotHistoryViewHolder(history.toMutableList()))
        // Modules appear in ascending order, and styleTypes for which holder returns null are
        // skipped.
        data.items.sortedBy { it.order }.forEach { item -> holder(item)?.let { list.add(it) } }
        list.add(HomeBottomViewHolder(getString(R.string.home_bottom_tip)))
        adapter.set(list)
    }

    override fun onFail(e: Throwable) {
        binding.sl.finishRefresh()
    }

    companion object {
        /**
         * The platform value passed to home data requests here and by HomeRecommendFragment.
         */
        const val PLAT = 3

        /**
         * The home module kind by styleType: 1 one big + three small,
         * 2 detail + four small, 3 grid, 4 horizontal scroll, 5 category tiles, 6 ranking pages.
         */
        fun holder(item: HomeRecommendList.HomeRecommend): BaseMultipleViewHolder<*, *>? = when (item.styleType) {
            1 -> HomeHot1Big3SmallImageViewHolder(item)
            2 -> HomeHotDetail4SmallImageViewHolder(item)
            3 -> HomeHotGridViewHolder(item)
            4 -> HomeHotHorScrollViewHolder(item)
            5 -> HomeHotCatalogViewHolder(item)
            6 -> HomeHotLeaderboardViewHolder(item)
            else -> null
        }
    }
}
