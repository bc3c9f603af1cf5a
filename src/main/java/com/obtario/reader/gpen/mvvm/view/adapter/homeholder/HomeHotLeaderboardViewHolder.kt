/*
 * Shows a home module as horizontally paging rankings with a tab row above them. show turns the
 * module's untyped content into HomeHotLeaderboard items through a Gson round trip, then fills a
 * fresh pager adapter and one tab per ranking. Two listeners keep tabs and pages in step:
 * selecting a tab scrolls the list, and a list that settles on a page selects its tab. Both
 * listeners share currentPage, which survives rebinding.
 */
package com.obtario.reader.gpen.mvvm.view.adapter.homeholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemHomeHotLeaderboardBinding
import com.obtario.reader.gpen.mvvm.model.bean.HomeHotLeaderboard
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.view.adapter.HomeHotLeaderboardVpAdapter
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseMultipleViewHolder

/**
 * 排行榜分页，每页一个榜单，标签与分页同步
 */
class HomeHotLeaderboardViewHolder(data: HomeRecommendList.HomeRecommend?) :
    BaseMultipleViewHolder<ItemHomeHotLeaderboardBinding, HomeRecommendList.HomeRecommend>(data) {
    init { setLayout(R.layout.item_home_hot_leaderboard) }

    // 当前榜单页，重新绑定时保持
    private var currentPage = 0

    override fun setViewBinding(view: View): ItemHomeHotLeaderboardBinding =
        ItemHomeHotLeaderboardBinding.bind(view)

    override fun show(
        context: Context,
        binding: ItemHomeHotLeaderboardBinding,
        data: HomeRecommendList.HomeRecommend?,
        position: Int,
    ) {
        val itemInfo = data ?: return
        val list: List<HomeHotLeaderboard>
        try {
            // The content is reserialised to a JSON tree and parsed as an array. If the content
            // doesn't fit that shape, the catch returns without touching the view.
            list = Gson().fromJson(Gson().toJsonTree(itemInfo.content), Array<HomeHotLeaderboard>::class.java).toList()
        } catch (e: Exception) {
            return
        }
        if (list.isEmpty()) return
        // A saved page beyond a shorter new list resets to the first; for example, page 4 with 3
        // rankings becomes 0.
        if (currentPage >= list.size) currentPage = 0
        binding.tvTitle.text = itemInfo.label

        val adapter = HomeHotLeaderboardVpAdapter(context)
        adapter.onItemClickBlock = {
            VolcanoUtils.pageClick(mapOf("moduleclick" to itemInfo.label))
        }
        binding.rv.adapter = adapter
        // One page per ranking, snapped like a pager; the snap helper is attached once per view.
        if (binding.rv.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(binding.rv)
        adapter.set(list)

        // Listeners from an earlier bind are cleared first, so rebuilding tabs and restoring the
        // page don't run them and rebinds never stack listeners. The new tab listener is added
        // after the restoring select, so that select doesn't trigger it.
        binding.tl.clearOnTabSelectedListeners()
        binding.tl.removeAllTabs()
        list.forEach { binding.tl.addTab(binding.tl.newTab().setText(it.title), false) }
        binding.tl.getTabAt(currentPage)?.select()
        binding.rv.scrollToPosition(currentPage)
        binding.tl.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPage = tab.position
                binding.rv.smoothScrollToPosition(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.rv.clearOnScrollListeners()
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Only a page fully in view counts, and -1 (no page fully visible) is ignored. A
                // page that already matches the selected tab is skipped, so a tab tap doesn't echo
                // back.
                val page = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
                if (page >= 0 && page != binding.tl.selectedTabPosition) {
                    currentPage = page
                    binding.tl.getTabAt(page)?.select()
                }
            }
        })
    }
}
