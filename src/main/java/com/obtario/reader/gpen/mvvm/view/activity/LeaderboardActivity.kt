/*
 * Loads the leaderboard types into the left list, selects the first one and loads its comics into
 * the right list. Tapping another type clears the right list and loads that type's comics. Pulling
 * to refresh reloads the current type's comics, or the type list when no type id is known. Every
 * reply and every failure ends the refresh spinner. A scroll listener swaps between two title bars
 * depending on how far the comic list has scrolled.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obtario.reader.gpen.databinding.ActivityLeaderboardBinding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
import com.obtario.reader.gpen.mvvm.view.adapter.LeaderBoardAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.LeaderboardDetailAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.LeaderboardViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean

/**
 * 排行榜：左侧榜单类型，右侧当前榜单的漫画
 */
class LeaderboardActivity : BaseActivity<ActivityLeaderboardBinding>(), HomeContract.LeaderboardView {

    private val viewModel: HomeContract.LeaderboardViewModel by lazy {
        ViewModelProvider(this)[LeaderboardViewModelImpl::class.java].apply { build(this@LeaderboardActivity) }
    }
    private val typeAdapter by lazy { LeaderBoardAdapter(this) }
    private val detailAdapter by lazy { LeaderboardDetailAdapter(this) }

    // 当前显示的榜单 id，下拉时重新请求它
    private var typeId: String? = null

    override val inflate: (LayoutInflater) -> ActivityLeaderboardBinding
        get() = ActivityLeaderboardBinding::inflate

    override fun init() {
        VolcanoUtils.pageShow("rankPageShow", "")
        binding.rv.adapter = typeAdapter
        binding.rv.itemAnimator = null
        binding.rvDe.adapter = detailAdapter
        binding.sl.setRefreshEnabled(true).setOnRefresh {
            // typeId is still null before the first type is shown, so a refresh then reloads the
            // type list instead.
            typeId?.let { viewModel.getLeaderboardDetail(it) } ?: viewModel.getLeaderboardList()
        }
        // 榜单滚动后换成白底标题栏
        binding.rvDe.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The switch point is half the height of ivBgTitle. With a 400 px image, scrolling
                // past 200 px shows flBlack and hides fl, and scrolling back reverses it.
                val dark = recyclerView.computeVerticalScrollOffset() > binding.ivBgTitle.height / 2
                binding.flBlack.isVisible = dark
                binding.fl.isVisible = !dark
            }
        })
        viewModel.getLeaderboardList()
    }

    override fun setListeners() {
        binding.ivIncludeTitleBack.setOnClickListener(this)
        binding.ivIncludeTitleWhite.setOnClickListener(this)
        typeAdapter.setOnItemClick { _, _, data, position ->
            val bean = data as LeaderboardBean
            // Tapping the type that is already checked does nothing, so no duplicate request or
            // click event is sent.
            if (position != typeAdapter.check) {
                typeAdapter.check(position)
                VolcanoUtils.pageClick("rankPageClick", bean.title)
                showType(bean)
            }
        }
        detailAdapter.setOnItemClick { _, _, data, _ ->
            VolcanoUtils.pageClick("rankPageClick", data.bookId.toString())
            // The comic opens with "rankPage" as its source.
            SkipUtil.skip(data, "rankPage")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivIncludeTitleBack.id, binding.ivIncludeTitleWhite.id -> finish()
        }
    }

    private fun showType(bean: LeaderboardBean) {
        typeId = bean.id
        // The old type's comics are cleared at once, so they don't stay under the new type while
        // its request runs.
        detailAdapter.set(listOf())
        // A type with a null id gets no request and stays empty. It also leaves typeId null, so
        // the next refresh reloads the type list.
        bean.id?.let { viewModel.getLeaderboardDetail(it) }
    }

    override fun getLeaderboardList(bean: Bean<List<LeaderboardBean>>) {
        binding.sl.finishRefresh()
        // A reply that isn't 200, or has null data, leaves both lists as they are.
        if (bean.code != 200) return
        val list = bean.data ?: return
        typeAdapter.set(list)
        // Each successful load of the type list, refreshes included, shows the first type's
        // comics.
        list.firstOrNull()?.let { showType(it) }
    }

    override fun getLeaderboardDetail(bean: Bean<List<BannerInfo>>) {
        binding.sl.finishRefresh()
        // On any other code the list keeps what it had, which is empty right after showType.
        if (bean.code == 200) {
            bean.data?.let { detailAdapter.set(it) }
        }
    }

    override fun onFail(e: Throwable) {
        binding.sl.finishRefresh()
    }
}
