/*
 * Shows the user's followed comics in a refreshable, pageable list and lets them be checked and
 * unfollowed in bulk. The view model answers through getFollows, unfollowList and onFail.
 * getFollows keeps page equal to the last page that brought rows, so load asks for the page after
 * it. The owner switches edit mode through setEdit and learns of a successful deletion through
 * onDelete, while logout and follow-change events reload page 1.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.databinding.FragmentShelfCollectBinding
import com.obtario.reader.gpen.mvvm.contract.ShelfContract
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.obtario.reader.gpen.mvvm.view.adapter.ShelfCollectAdapter
import com.obtario.reader.gpen.mvvm.viewmodel.ShelfCollectionViewModelImpl
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.utils.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The followed comics of the shelf, page by page from comic/my_comic.
 */
class ShelfCollectFragment : BaseFragment<FragmentShelfCollectBinding>(), ShelfContract.ShelfCollectionView {

    override val inflate: (LayoutInflater) -> FragmentShelfCollectBinding
        get() = FragmentShelfCollectBinding::inflate

    private val adapter by lazy { ShelfCollectAdapter(requireContext) }

    private val viewModel: ShelfContract.ShelfCollectionViewModel by lazy {
        // Created on first use; build gets this fragment as the contract view whose methods
        // receive the results.
        ViewModelProvider(this).get(ShelfCollectionViewModelImpl::class.java).also { it.build(this) }
    }

    /**
     * The parent shelf reads this to decide whether edit mode may start.
     */
    val itemCount get() = adapter.itemCount

    /**
     * Called after a successful unfollow; the shelf uses it to leave edit mode.
     */
    var onDelete: (() -> Unit)? = null

    /**
     * Last page that brought rows; any page-1 answer resets it to 1.
     */
    private var page = 1

    private var isEdit = false

    private var isCheckAll = false

    override fun init() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext)
        binding.rv.adapter = adapter
        refresh()
    }

    override fun setListeners() {
        binding.vCheckAll.setOnClickListener(this)
        binding.vDelete.setOnClickListener(this)
        binding.sl.setRefreshEnabled(true).setLoadMoreEnabled(true).setOnRefresh { refresh() }.setOnLoadMore { load() }
        // The adapter opens the reader, or in edit mode toggles the row's check.
        adapter.setOnItemClick { _, _, data, position ->
            adapter.click(data, position)
            // A click can change a check, so the check-all icon is brought back in line.
            if (isEdit) initCheckAll()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_check_all -> {
                adapter.checkAll(!isCheckAll)
                initCheckAll()
            }
            R.id.v_delete -> {
                val checked = adapter.getChecked()
                if (checked.isEmpty()) return
                val deleteDialog = dialog(DialogTitleTwoButtonBinding::inflate)
                deleteDialog.onBinding {
                    it.title.text = getString(R.string.no_after_deletion)
                    it.tvLeft.setOnClickListener {
                        // The left button confirms. Ids of the checked comics are sent
                        // comma-joined with null ids skipped, so ids 3 and 7 become "3,7"; rows
                        // are removed only when unfollowList reports success.
                        viewModel.unfollowList(checked.mapNotNull { comic -> comic.id }.joinToString(","))
                        deleteDialog.dismiss()
                    }
                    it.tvRight.setOnClickListener {
                        deleteDialog.dismiss()
                    }
                }.showNow(requireActivity.supportFragmentManager)
            }
        }
    }

    fun setEdit(isEdit: Boolean) {
        // An unchanged state returns early, so repeated calls from the shelf do no work.
        if (this.isEdit == isEdit) return
        this.isEdit = isEdit
        if (isEdit) {
            binding.clBottom.visibility = View.VISIBLE
            binding.clBottom.post {
                // Posted so the bar's height is read after it has become visible; the padding
                // keeps the last rows from sitting behind it.
                binding.sl.setPadding(0, 0, 0, binding.clBottom.height)
            }
        } else {
            binding.sl.setPadding(0, 0, 0, 0)
            binding.clBottom.visibility = View.GONE
        }
        // Refresh and load-more are off while editing, so the list does not change under the
        // user's checks.
        binding.sl.setRefreshEnabled(!isEdit).setLoadMoreEnabled(!isEdit)
        adapter.setEdit(isEdit)
        initCheckAll()
        adapter.notifyDataSetChanged()
    }

    private fun initCheckAll() {
        // The count guard is needed because all on an empty list is true; with no rows the state
        // is never all checked.
        isCheckAll = itemCount > 0 && adapter.checks.all { it }
        binding.ivCheck.load(if (isCheckAll) R.mipmap.icon_shelf_unchack_all else R.mipmap.icon_shelf_check_all)
    }

    private fun refresh() {
        viewModel.getFollows(1, LIMIT)
    }

    private fun load() {
        // Asks for the page after the last one loaded; after pages 1 and 2 this is page 3.
        viewModel.getFollows(page + 1, LIMIT)
    }

    private fun initNull() {
        binding.tvNull.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Page 1 replaces the list, a later page is appended; an empty later page changes nothing.
     */
    override fun getFollows(bean: Bean<Page>) {
        binding.sl.finishRefresh()
        if (bean.code == 200) {
            bean.data?.let {
                if (it.page <= 1) {
                    page = 1
                    adapter.set(it.list ?: listOf())
                } else if (!it.list.isNullOrEmpty()) {
                    page = it.page
                    adapter.add(it.list!!)
                }
            }
            if (isEdit) initCheckAll()
        }
        initNull()
    }

    override fun unfollowList(bean: Bean<String>) {
        if (bean.code == 200) {
            // Checked rows are removed locally instead of reloading, then the empty hint and the
            // owner are updated.
            adapter.deleteChecked()
            initCheckAll()
            initNull()
            onDelete?.invoke()
        } else {
            toast(bean.msg ?: getString(R.string.unfollow_failed))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: BaseEvent<Any>) {
        when (event.code) {
            // Any of these makes the list stale, so it is reloaded from page 1.
            EventCode.LOGOUT_SUCCESS, EventCode.SHELF_COLLECTION_ADD, EventCode.SHELF_COLLECTION_REMOVE -> {
                refresh()
            }
        }
    }

    override fun onFail(e: Throwable) {
        // A failed request still ends the pull-to-refresh spinner and shows the empty hint when no
        // rows are present.
        binding.sl.finishRefresh()
        initNull()
    }

    private companion object {
        const val LIMIT = 20
    }
}
