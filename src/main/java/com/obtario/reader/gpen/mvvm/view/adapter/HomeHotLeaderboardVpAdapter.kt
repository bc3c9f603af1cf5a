/*
 * Shows leaderboard pages, each holding its own inner list of ranked comics. For every
 * HomeHotLeaderboard, show creates a HomeHotLeaderboardAdapter, attaches it to binding.rv and
 * fills it with that page's comics. A click inside an inner list first calls onItemClickBlock and
 * then navigates with SkipUtil using the "homePage" source.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtario.reader.gpen.databinding.ItemHomeHotLeaderboardVpBinding
import com.obtario.reader.gpen.mvvm.model.bean.HomeHotLeaderboard
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.melvitix.tools.base.BaseRecyclerViewAdapter

/**
 * 排行榜分页列表
 */
class HomeHotLeaderboardVpAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemHomeHotLeaderboardVpBinding, HomeHotLeaderboard>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemHomeHotLeaderboardVpBinding {
        return ItemHomeHotLeaderboardVpBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemHomeHotLeaderboardVpBinding {
        return ItemHomeHotLeaderboardVpBinding.bind(view)
    }

    /**
     * The handler reads this at click time, not at bind time, so it may be set or changed after
     * pages are bound.
     */
    var onItemClickBlock: (() -> Unit)? = null
    override fun show(binding: ItemHomeHotLeaderboardVpBinding, data: HomeHotLeaderboard, position: Int) {
        data?.let {
            // A new inner adapter per bind replaces the previous list and click handler.
            val adapter = HomeHotLeaderboardAdapter(context)
            binding.rv.adapter = adapter
            // onItemClickBlock runs before the navigation call.
            adapter.setOnItemClick { _, _, item, _ ->
                onItemClickBlock?.invoke()
                SkipUtil.skip(item, "homePage")
            }
            // Positions in each inner adapter start at 0, so the ranks 1, 2, 3 and so on restart
            // on every page.
            adapter.set(it.comics)
        }
    }
}
