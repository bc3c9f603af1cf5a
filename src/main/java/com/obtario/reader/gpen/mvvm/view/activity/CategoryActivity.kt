/*
 * Category browsing page. Four tag rows choose category, free or paid, ongoing or finished, and
 * popular or newest. Every tap, refresh or load-more goes through load, which turns the checked
 * positions into query values and remembers the requested page. The first comic page is requested
 * once the categories answer or fail. getCategory fills the first row and checks the preselected
 * id. Page answers then replace or extend the grid, and an answer whose page differs from the last
 * one requested is dropped.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityCategoryBinding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.Category
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.obtario.reader.gpen.mvvm.view.adapter.CategoryTagAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.CategoryTagBubbleAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.YouMayLikeAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.HomeCategoryViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean

/**
 * 分类：分类标签加免费、连载、热度筛选，结果按页加载。Constant.homeClickCatalogId 预选分类。
 */
class CategoryActivity : BaseActivity<ActivityCategoryBinding>(), HomeContract.HomeCategoryView {

    /**
     * Lazy; build links this activity, whose HomeCategoryView callbacks below receive the answers.
     */
    private val viewModel: HomeContract.HomeCategoryViewModel by lazy {
        ViewModelProvider(this)[HomeCategoryViewModelImpl::class.java].apply { build(this@CategoryActivity) }
    }
    private val categoryAdapter by lazy { CategoryTagAdapter(this) }
    private val freeAdapter by lazy { CategoryTagBubbleAdapter(this) }
    private val statusAdapter by lazy { CategoryTagBubbleAdapter(this) }
    private val hotAdapter by lazy { CategoryTagBubbleAdapter(this) }
    private val comicAdapter by lazy { YouMayLikeAdapter(this) }

    // 第 0 个是全部（id 0）
    private val categories = mutableListOf(Category(0, null))

    // 要预选的分类 id，分类列表到达后生效
    private var preselectId = 0
    /**
     * The page requested last. Answers are matched against it, and it steps back after a later
     * page fails.
     */
    private var page = 1
    /**
     * False until getCategory or onFail first runs; onFail uses it to tell whether the categories
     * have answered.
     */
    private var categoryAnswered = false

    override val inflate: (LayoutInflater) -> ActivityCategoryBinding
        get() = ActivityCategoryBinding::inflate

    override fun init() {
        VolcanoUtils.pageShow("classifyPageShow", "")
        binding.rvCategory.adapter = categoryAdapter
        binding.rvFree.adapter = freeAdapter
        binding.rvStatus.adapter = statusAdapter
        binding.rvHot.adapter = hotAdapter
        // The comic grid shows three columns.
        binding.rv.layoutManager = GridLayoutManager(this, 3)
        binding.rv.adapter = comicAdapter
        binding.rv.itemAnimator = null
        // Until the categories arrive the row holds only "all", matching categories[0].
        categoryAdapter.set(listOf(getString(R.string.category_all)))
        categoryAdapter.check(0)
        freeAdapter.set(listOf(getString(R.string.category_all), getString(R.string.category_free), getString(R.string.category_paid)))
        freeAdapter.check(0)
        statusAdapter.set(listOf(getString(R.string.category_all), getString(R.string.category_ongoing), getString(R.string.category_finished)))
        statusAdapter.check(0)
        hotAdapter.set(listOf(getString(R.string.category_popular), getString(R.string.category_newest)))
        hotAdapter.check(0)
        // Refresh reloads page 1; load-more asks for the page after the last one requested.
        binding.sl.setRefreshEnabled(true).setLoadMoreEnabled(true)
            .setOnRefresh { load(1) }
            .setOnLoadMore { load(page + 1) }

        Constant.homeClickCatalogId.observe(this) {
            // Only positive ids preselect. If the categories are already in, the id is selected at
            // once; otherwise getCategory applies preselectId when they arrive.
            if (it != null && it > 0) {
                preselectId = it
                // Consumed here, so opening the page later without a tile starts at "all".
                Constant.homeClickCatalogId.value = 0
                if (categories.size > 1) select(preselectId)
            }
        }
        // The comics are asked for once the categories are in, so a preselected id is not raced.
        viewModel.getCategory()
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener(this)
        categoryAdapter.setOnItemClick { _, _, _, position ->
            if (position != categoryAdapter.getCheck()) {
                categoryAdapter.check(position)
                // Reports the tapped category's title; position 0, "all", sends null.
                VolcanoUtils.pageClick("classifyPageClick", categories.getOrNull(position)?.title)
                load(1)
            }
        }
        freeAdapter.setOnItemClick { _, _, _, position -> filter(freeAdapter, position) }
        statusAdapter.setOnItemClick { _, _, _, position -> filter(statusAdapter, position) }
        hotAdapter.setOnItemClick { _, _, _, position -> filter(hotAdapter, position) }
        comicAdapter.setOnItemClick { _, _, comic, _ ->
            SkipUtil.skipComicReadActivity(comic.id, comic.firstChapterId, "classifyPage")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> finish()
        }
    }

    private fun filter(adapter: CategoryTagBubbleAdapter, position: Int) {
        // As with the category row, re-tapping the checked tag does nothing; any other tag reloads
        // from page 1.
        if (position != adapter.getCheck()) {
            adapter.check(position)
            load(1)
        }
    }

    private fun select(categoryId: Int) {
        // For example, with categories [all 0, A 5, B 9], id 9 gives position 2. An unknown id
        // gives -1 and nothing happens.
        val position = categories.indexOfFirst { it.id == categoryId }
        if (position >= 0 && position != categoryAdapter.getCheck()) {
            categoryAdapter.check(position)
            binding.rvCategory.scrollToPosition(position)
            load(1)
        }
    }

    /**
     * free 0 all, 1 free, 2 paid; status 0 all, 1 ongoing, 2 finished; hot 1 popular, 2 newest.
     */
    private fun load(page: Int) {
        this.page = page
        // A checked position outside the list falls back to id 0, "all".
        val id = categories.getOrNull(categoryAdapter.getCheck())?.id ?: 0
        // Free and status positions are sent as they are, with a negative check coerced to 0. Hot
        // position 1 sends 2, and any other position sends 1; for example, position 0, popular,
        // sends 1.
        viewModel.getCategoryDetails(
            id,
            freeAdapter.getCheck().coerceAtLeast(0),
            statusAdapter.getCheck().coerceAtLeast(0),
            if (hotAdapter.getCheck() == 1) 2 else 1,
            page,
            LIMIT
        )
    }

    override fun getCategory(bean: Bean<List<Category>>) {
        categoryAnswered = true
        val list = bean.data
        // A failed or empty answer keeps only "all" and still loads page 1.
        if (bean.code != 200 || list == null) {
            load(1)
            return
        }
        // Everything after "all" is dropped first, so a repeated answer does not duplicate tags.
        categories.subList(1, categories.size).clear()
        categories.addAll(list)
        // A category with no title is shown with the category_all text.
        categoryAdapter.set(categories.map { it.title ?: getString(R.string.category_all) })
        // An id not in the list gives -1, which is coerced to position 0, "all".
        val position = categories.indexOfFirst { it.id == preselectId }.coerceAtLeast(0)
        categoryAdapter.check(position)
        binding.rvCategory.scrollToPosition(position)
        load(1)
    }

    /**
     * Page 1 replaces the grid, later pages are appended; a page shorter than LIMIT is the last.
     * An answer for another page than the one asked last is dropped.
     */
    override fun getCategoryDetails(bean: Bean<Page>) {
        // Stops the refresh indicator on every answer, whatever its code.
        binding.sl.finishRefresh()
        if (bean.code == 200) {
            val data = bean.data
            // For example, after asking for page 2 and then refreshing to page 1, a late page-2
            // answer has page 2, which is not 1, so it is dropped.
            if (data != null && data.page == page) {
                val list = data.list ?: mutableListOf()
                if (page == 1) comicAdapter.set(list) else comicAdapter.add(list)
                // A page of 30 keeps load-more on; 29 turns it off until a later full page-1
                // answer turns it back on.
                binding.sl.setLoadMoreEnabled(list.size >= LIMIT)
            }
        } else if (page > 1) {
            // A failed later page steps back, so the next load-more asks for the same page again.
            page--
        }
        // The empty view follows the grid contents after every answer, including dropped ones.
        binding.tvNoData.isVisible = comicAdapter.data.isEmpty()
    }

    override fun onFail(e: Throwable) {
        binding.sl.finishRefresh()
        if (!categoryAnswered) {
            // The categories failed: show every comic under "all".
            categoryAnswered = true
            load(1)
            return
        }
        // A failed later page steps back here too, the same as for a non-200 answer.
        if (page > 1) page--
        binding.tvNoData.isVisible = comicAdapter.data.isEmpty()
    }

    companion object {
        /**
         * The page size that is sent, which is also the length at or above which another page is
         * expected.
         */
        const val LIMIT = 30
    }
}
