/*
 * Runs the comic search screen. On start it asks the view model for hot items and shows them next
 * to the search-history tags. Submitting a keyword from the keyboard, or tapping a history tag,
 * puts the tag first, resets to page 1 and asks for results. Results come back through searchComic
 * and searchHot, which use initView to switch between three layouts: default (hot grid and
 * history), result list, and empty state with a recommendation grid. The keyword and page fields
 * are shared by the submit paths, pull-to-refresh and load-more, and refresh and load send nothing
 * until a keyword has been set.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ActivitySearchBinding
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.obtario.reader.gpen.mvvm.view.adapter.SearchComicAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.SearchHotAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.SearchRecommendAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.widget.tag.Tag
import com.obtario.reader.gpen.mvvm.viewmodel.ComicSearchViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.ViewUtils

class SearchActivity : BaseActivity<ActivitySearchBinding>(), ComicContract.ComicSearchView {

    override val inflate: (LayoutInflater) -> ActivitySearchBinding = ActivitySearchBinding::inflate

    /**
     * Scoped to this activity through ViewModelProvider. build registers this activity as the view
     * that gets the searchComic and searchHot callbacks, and the lazy delegate runs this when init
     * first uses it.
     */
    private val viewModel: ComicContract.ComicSearchViewModel
            by lazy { ViewModelProvider(this)[ComicSearchViewModelImpl::class.java].apply { build(this@SearchActivity) } }
    private val adapter: SearchComicAdapter by lazy { SearchComicAdapter(activity) }
    private val recommendAdapter: SearchRecommendAdapter by lazy { SearchRecommendAdapter(activity) }
    private val hotAdapter: SearchHotAdapter by lazy { SearchHotAdapter(activity) }

    private var keyword: String? = null
    /**
     * Page of the latest result request. It starts at 0, but every submit, tag tap and refresh
     * sets it to 1 before asking, and load-more raises it by one.
     */
    private var page = 0

    override fun init() {
        initView(Status.DEFAULT)
        binding.rv.layoutManager = LinearLayoutManager(activity)
        binding.rv.adapter = adapter
        binding.rvHot.layoutManager = GridLayoutManager(activity, 2)
        binding.rvHot.adapter = hotAdapter
        binding.rvHot.isNestedScrollingEnabled = false
        binding.rvNull.layoutManager = GridLayoutManager(activity, 2)
        binding.rvNull.adapter = recommendAdapter
        binding.rvNull.isNestedScrollingEnabled = false

        // Asks for the hot list with no argument. searchHot shows the reply in the hot grid only
        // when its first item has plat 3.
        viewModel.searchHot()
    }

    override fun setListeners() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field holds text.
                binding.ivClearSearch.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

        })

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empty input is ignored. This path does not call initView; the layout changes
                // only when the page 1 reply reaches searchComic.
                keyword = v.text?.toString()
                if (!keyword.isNullOrEmpty()) {
                    val tag = Tag(keyword, activity.getColor(R.color._5C595A), R.drawable.shape_f5f7f7_20)
                    // Index 0 puts the latest keyword at the front of the history tags.
                    binding.tag.addTag(0, tag)
                    page = 1
                    viewModel.searchComic(keyword!!, page)
                    ViewUtils.hideKeyboard(binding.etSearch)   // 关闭软键盘
                }
            }
            // Returning false reports the action as unhandled, so the editor's default handling
            // still runs.
            return@setOnEditorActionListener false
        }

        // Pull-to-refresh asks for page 1 again, and load-more asks for the next page of the same
        // keyword.
        binding.sl.setRefreshEnabled(true).setLoadMoreEnabled(true).setOnRefresh { refresh() }.setOnLoadMore { load() }
        // Works like a keyboard submit, but it shows the result layout at once, writes the tag
        // text into the field and puts the cursor at its end.
        binding.tag.setOnItemClickListener { _, tag ->
            initView(Status.SEARCH)
            keyword = tag.content
            binding.etSearch.setText(keyword)
            binding.etSearch.setSelection(keyword!!.length)
            binding.tag.addTag(0, tag)
            page = 1
            viewModel.searchComic(keyword!!, page)    // 发起请求
            ViewUtils.hideKeyboard(binding.etSearch)   // 关闭软键盘
        }

        binding.tvCancel.setOnClickListener(this)
        binding.ivDeleteHistory.setOnClickListener(this)
        binding.ivClearSearch.setOnClickListener(this)

        // Hot and recommendation items open the reader with bookId and chapterId, while search
        // results use id and firstChapterId. Each adapter passes its own source label.
        hotAdapter.setOnItemClick { _, _, data, _ ->
            SkipUtil.skipComicReadActivity(data.bookId.toString(), data.chapterId.toString(), "searchPage")
        }
        adapter.setOnItemClick { _, _, data, _ ->
            SkipUtil.skipComicReadActivity(data.id.toString(), data.firstChapterId.toString(), "searchSuccess")
        }
        recommendAdapter.setOnItemClick { _, _, data, _ ->
            SkipUtil.skipComicReadActivity(data.bookId.toString(), data.chapterId.toString(), "searchNull")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
            R.id.iv_clear_search -> {
                binding.etSearch.setText("")
                ViewUtils.hideKeyboard(binding.etSearch)   // 关闭软键盘
                initView(Status.DEFAULT)
            }
            R.id.iv_delete_history -> {
                // Confirmation dialog: tvLeft clears every history tag and redraws the default
                // layout, and tvRight only dismisses. showNow commits the dialog at once, not
                // later.
                val fragment = dialog(DialogTitleTwoButtonBinding::inflate)
                fragment.onBinding {
                    it.title.setText(getString(R.string.delete_all_search_records))
                    it.tvRight.setOnClickListener { fragment.dismiss() }
                    it.tvLeft.setOnClickListener {
                        binding.tag.clear()
                        initView(Status.DEFAULT)
                        fragment.dismiss()
                    }
                }.showNow(supportFragmentManager)
            }
        }
    }

    /**
     * 刷新
     */
    private fun refresh() {
        page = 1
        keyword?.let { viewModel.searchComic(it, page) }
    }

    /**
     * 加载更多
     */
    private fun load() {
        // The page is raised before the request is sent, so each pull asks for the page after the
        // last one requested, whatever came back.
        page++
        keyword?.let { viewModel.searchComic(it, page) }
    }

    /**
     * SEARCH and SEARCH_IS_EMPTY leave clSearchHistory and groupDefult as they were. Only DEFAULT
     * sets them, and it shows groupDefult just when there are history tags.
     */
    private fun initView(status: Status) {
        status.value().run {
            when (this) {
                Status.DEFAULT -> {
                    binding.apply {
                        slHot.visibility = View.VISIBLE
                        clSearchHistory.visibility = View.VISIBLE
                        sl.visibility = View.GONE
                        clNull.visibility = View.GONE
                        groupDefult.visibility = if (binding.tag.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
                Status.SEARCH -> {
                    binding.apply {
                        slHot.visibility = View.GONE
                        sl.visibility = View.VISIBLE
                        clNull.visibility = View.GONE
                    }
                }
                Status.SEARCH_IS_EMPTY -> {
                    binding.apply {
                        slHot.visibility = View.GONE
                        sl.visibility = View.GONE
                        clNull.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Only replies with code 200 and non-null data are handled. The page number in the reply
     * decides what happens: page 1 replaces the list, and any other page appends to it. For
     * example, a reply with page 2 and an empty list leaves the shown results as they are.
     */
    override fun searchComic(bean: Bean<Page>) {
        if (bean.code == 200) {
            bean.data?.let {
                when (it.page) {
                    1 -> {
                        if (it.list.isNullOrEmpty()) {
                            // Page 1 with no results switches to the empty layout and asks for
                            // plat "7" items. searchHot then puts those items in the
                            // recommendation grid.
                            initView(Status.SEARCH_IS_EMPTY)
                            viewModel.searchHot("7")
                        } else {
                            initView(Status.SEARCH)
                            // The adapter gets the current keyword before the new list is set.
                            adapter.key = this.keyword
                            adapter.set(it.list!!)
                        }
                    }
                    else -> {
                        if (it.list.isNullOrEmpty().not()) {
                            adapter.add(it.list!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * The reply is sorted by the plat of its first element. A value of 3 fills the hot grid and
     * shows the default layout, and 7 fills the recommendation grid and shows the empty layout. An
     * empty list or any other plat value changes nothing.
     */
    override fun searchHot(bean: Bean<List<BannerInfo>>) {
        if (bean.code == 200) {
            bean.data?.let {
                if (it.isNotEmpty()) {
                    when (it[0].plat) {
                        3 -> {
                            hotAdapter.set(it)
                            initView(Status.DEFAULT)
                        }
                        7 -> {
                            recommendAdapter.set(it)
                            initView(Status.SEARCH_IS_EMPTY)
                        }
                    }
                }
            }
        }
    }

    override fun onFail(e: Throwable) {
    }

    /**
     * The three layouts that initView chooses between. value() returns the constant itself, so
     * initView's run block gets the same status it was passed.
     */
    enum class Status(private val code: Int) {
        DEFAULT(0),
        SEARCH(1),
        SEARCH_IS_EMPTY(2);

        fun value(): Status {
            return this
        }
    }
}
