/*
 * Shows every item of one home-page module, paged with pull-to-refresh and load-more on
 * binding.sl. load records the requested page in `page` before asking the view model. getMoreList
 * reads that field to decide between replacing and appending the list. A failed later page steps
 * `page` back, so the next load-more asks for the same page again. Taps on BannerInfo items record
 * the selection, log a click through VolcanoUtils and hand the item to SkipUtil.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.databinding.ActivitySeeMoreBinding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.view.adapter.SeeMoreAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.viewholder.SeeMoreViewHolder
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.HomeSeeMoreViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean

/**
 * 首页模块的全部列表，按页加载（extras: title 模块名, id 模块 id）
 */
class SeeMoreActivity : BaseActivity<ActivitySeeMoreBinding>(), HomeContract.HomeSeeMoreView {

    /**
     * Created lazily, and build is given this activity as its view.
     */
    private val viewModel: HomeContract.HomeSeeMoreViewModel by lazy {
        ViewModelProvider(this)[HomeSeeMoreViewModelImpl::class.java].apply { build(this@SeeMoreActivity) }
    }
    private val adapter by lazy { SeeMoreAdapter(this) }

    /**
     * Module id from the extras, or an empty string when the extra is absent.
     */
    private var id = ""
    /**
     * The page last requested, not the page last received.
     */
    private var page = 1

    override val inflate: (LayoutInflater) -> ActivitySeeMoreBinding
        get() = ActivitySeeMoreBinding::inflate

    override fun init() {
        id = intent.getStringExtra("id") ?: ""
        binding.tvTitle.text = intent.getStringExtra("title")
        VolcanoUtils.pageShow("seeMorePageShow", id)
        binding.rv.adapter = adapter
        binding.rv.itemAnimator = null
        // Refresh always asks for page 1, and load-more asks for the page after the last one
        // requested.
        binding.sl.setRefreshEnabled(true).setLoadMoreEnabled(true)
            .setOnRefresh { load(1) }
            .setOnLoadMore { load(page + 1) }
        load(1)
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener(this)
        adapter.setOnItemClick { _, holder, position ->
            (holder.data as? BannerInfo)?.let {
                // The selection is recorded before leaving the screen, and page 1 clears it.
                adapter.selectedPosition = position
                VolcanoUtils.pageClick("seeMorePageClick", it.bookId.toString())
                SkipUtil.skip(it, "seeMorePage")
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> finish()
        }
    }

    private fun load(page: Int) {
        // Set before the request, because the response callback has no page argument and relies on
        // this field.
        this.page = page
        viewModel.getMoreList(id, page, LIMIT)
    }

    /**
     * Page 1 replaces the list, later pages are appended; a page shorter than LIMIT is the last.
     */
    override fun getMoreList(bean: Bean<List<BannerInfo>>) {
        // Called on every response, whether it succeeded or not.
        binding.sl.finishRefresh()
        if (bean.code == 200) {
            // Null data is treated as an empty page.
            val list = bean.data ?: listOf()
            val holders = list.map { SeeMoreViewHolder(it) }
            if (page == 1) {
                adapter.selectedPosition = null
                // Page 1 replaces the whole list, which also drops the items of any earlier pages.
                adapter.set(holders)
            } else if (holders.isNotEmpty()) {
                // Only the inserted range is notified. For example, with 20 items shown and 20
                // more arriving, the call is notifyItemRangeInserted(20, 20).
                val start = adapter.data.size
                adapter.data.addAll(holders)
                adapter.notifyItemRangeInserted(start, holders.size)
            }
            // With LIMIT 20, a page of 13 items turns load-more off, while 20 items keep it on. A
            // full page 1 after a refresh turns it back on.
            binding.sl.setLoadMoreEnabled(list.size >= LIMIT)
        } else if (page > 1) {
            // For example, if page 3 fails, page drops to 2, and the next load-more asks for page
            // 3 again.
            page--
        }
        // The empty-state text depends on what the adapter holds, so a failed refresh keeps the
        // old list hidden behind no empty text.
        binding.tvNoData.isVisible = adapter.data.isEmpty()
    }

    override fun onFail(e: Throwable) {
        binding.sl.finishRefresh()
        // Applies the same rollback as a non-200 answer.
        if (page > 1) page--
        binding.tvNoData.isVisible = adapter.data.isEmpty()
    }

    companion object {
        /**
         * Sent as the page size with every request, and also used as the threshold for detecting
         * the last page.
         */
        const val LIMIT = 20
    }
}
