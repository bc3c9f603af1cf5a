/*
 * Shows the signed-in user's reading history from the local Room database in a pull-to-refresh
 * list, and switches to a grid of recommended comics when that history is empty. refresh reads
 * rows on the IO dispatcher and hands them to the adapter on Main, then initNull picks the page
 * state and, when nothing is left, asks the view model for recommendations, which come back
 * through getLikeList. In edit mode, taps toggle per-row checks held by the adapter, and
 * initCheckAll keeps the select-all control in step with those checks. A confirmed deletion trims
 * the adapter first, then deletes the rows from the database and posts an event, and the owner is
 * told through onDelete.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.enums.PageStatus
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogTitleTwoButtonBinding
import com.obtario.reader.gpen.databinding.FragmentShelfHistoryBinding
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.adapter.ShelfHistoryAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.YouMayLikeAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.viewmodel.ComicLikeViewModelImpl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShelfHistoryFragment : BaseFragment<FragmentShelfHistoryBinding>(), ComicContract.ComicLikeView {

    override val inflate: (LayoutInflater) -> FragmentShelfHistoryBinding
        get() = FragmentShelfHistoryBinding::inflate

    private val adapter by lazy { ShelfHistoryAdapter(requireContext) }

    private val likeAdapter by lazy { YouMayLikeAdapter(requireContext) }

    /**
     * Created on first use, which is the empty-history branch of initNull; build(this) registers
     * this fragment as the view that receives getLikeList and onFail.
     */
    private val viewModel: ComicContract.ComicLikeViewModel by lazy {
        ViewModelProvider(this).get(ComicLikeViewModelImpl::class.java).also { it.build(this) }
    }

    /**
     * Reflects the adapter, not the database, so it drops as soon as deleteChecked trims the list,
     * before the database delete finishes.
     */
    val itemCount get() = adapter.itemCount

    /**
     * Invoked after the confirm button has trimmed the adapter, so itemCount read inside it
     * already excludes the deleted rows.
     */
    var onDelete: (() -> Unit)? = null

    var onRefresh: (() -> Unit)? = null

    override fun init() {
        binding.rv.layoutManager = LinearLayoutManager(requireContext)
        binding.rv.adapter = adapter
        binding.rvLike.layoutManager = GridLayoutManager(requireContext, 3)
        binding.rvLike.adapter = likeAdapter
        // Adapters are attached first so the rows loaded by refresh have a list to render into.
        refresh()
    }

    override fun setListeners() {
        binding.vCheckAll.setOnClickListener(this)
        binding.vDelete.setOnClickListener(this)
        binding.sl.setRefreshEnabled(true).setOnRefresh {
            refresh()
        }
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        adapter.setOnItemClick { _, _, data, position ->
            if (isEdit) {
                with(BaseExtension) {
                    binding.rv.cancelNextAnimation()
                }
                adapter.check(position)
                initCheckAll()
            } else {
                // Outside edit mode the reader opens at the chapter saved in the history row.
                SkipUtil.skipComicReadActivity(
                    data.id.toString(), data.chapterId,
                    "bookshelf"
                )
            }
        }
        likeAdapter.setOnItemClick { _, _, data, _ ->
            SkipUtil.skipComicReadActivity(
                data.id.toString(), data.firstChapterId.toString(),
                "bookshelfPush"
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_check_all -> {
                // Passing the inverse makes the control a toggle: when every row is checked it
                // clears them all, otherwise it checks them all.
                adapter.checkAll(!isCheckAll)
                initCheckAll()
            }
            R.id.v_delete -> {
                val deleteDialog = dialog(DialogTitleTwoButtonBinding::inflate)
                deleteDialog.onBinding {
                    it.title.text = getString(R.string.no_after_deletion)
                    // The left button confirms: rows are removed before the dialog closes and the
                    // owner is notified.
                    it.tvLeft.setOnClickListener {
                        deleteChecked()
                        deleteDialog.dismiss()
                        onDelete?.invoke()
                    }
                    it.tvRight.setOnClickListener {
                        deleteDialog.dismiss()
                    }
                }.showNow(requireActivity.supportFragmentManager)
            }
        }
    }

    private fun deleteChecked() {
        val keepList = ArrayList<ComicEntity>()
        val deleteList = ArrayList<ComicEntity>()
        // Relies on checks being index-aligned with data; for rows A, B, C with checks true,
        // false, true, the kept list is [B] and the deleted list is [A, C].
        for (i in 0 until adapter.checks.size) {
            if (!adapter.checks[i]) {
                keepList.add(adapter.data[i])
            } else {
                deleteList.add(adapter.data[i])
            }
        }
        // The list updates at once, and initNull shows the empty state plus recommendations if
        // nothing remains.
        adapter.set(keepList)
        initNull()
        lifecycleScope.launch(Dispatchers.IO) {
            // The DELETE_HISTORY_SUCCESS event is posted only after deleteList returns, so its
            // subscribers see the rows already gone.
            DatabaseManager.getDB().getComicDao().deleteList(deleteList)
            EventUtils.post(BaseEvent<Any?>(EventCode.DELETE_HISTORY_SUCCESS, null))
        }
    }

    private fun initCheckAll(){
        // With no rows the control is reset to its unchecked look, so select-all cannot stay set
        // on an empty list.
        if (itemCount == 0) {
            binding.tvCheck.text = getString(R.string.select_all)
            binding.ivCheck.load(R.mipmap.icon_shelf_check_all)
            isCheckAll = false
            return
        }
        // A single unchecked row is enough to show select all; only when every check is true does
        // isCheckAll become true.
        adapter.checks.forEach {
            if (!it) {
                binding.tvCheck.text = getString(R.string.select_all)
                binding.ivCheck.load(R.mipmap.icon_shelf_check_all)
                isCheckAll = false
                return
            }
        }
        binding.ivCheck.load(R.mipmap.icon_shelf_unchack_all)
        isCheckAll = true
    }

    private var isCheckAll = false

    private var isEdit = false

    fun setEdit(isEdit:Boolean){
        // A repeated call with the same value returns early, leaving padding and checks untouched.
        if (this.isEdit == isEdit) return
        this.isEdit = isEdit
        if (isEdit) {
            binding.clBottom.visibility = View.VISIBLE
            // Bottom padding is applied in post because the bar's height is only known after it
            // has been laid out.
            binding.clBottom.post {
                binding.sl.setPadding(0,0,0,binding.clBottom.height)
            }
        } else {
            binding.sl.setPadding(0,0,0,0)
            binding.clBottom.visibility = View.GONE
        }
        // Pull-to-refresh and load-more stay disabled while editing, so a reload cannot swap rows
        // under the user's checks.
        binding.sl.setRefreshEnabled(!isEdit).setLoadMoreEnabled(!isEdit)
        adapter.setEdit(isEdit)
        initCheckAll()
        adapter.notifyDataSetChanged()
    }

    private fun refresh() {
        lifecycleScope.launch(Dispatchers.IO) {
            val data = DatabaseManager.getDB().getComicDao().getComicHistory(Constant.userId)
            // Adapter and view changes run on Main, because RecyclerView and its views must only
            // be touched from the main thread.
            launch(Dispatchers.Main) {
                adapter.set(data)
                binding.sl.finishRefresh()
                initNull()
            }
        }
    }

    /**
     * Decides the page from what the adapter holds, so it gives the same result after a reload or
     * after a local deletion.
     */
    private fun initNull() {
        if (adapter.itemCount == 0) {
            changePageStatus(PageStatus.NO_DATA)
            viewModel.getLikeList()
        } else {
            changePageStatus(PageStatus.HISTORY)
        }
    }

    private fun changePageStatus(status: PageStatus) {
        // Refresh and load-more are enabled only while history rows are shown, out of edit mode.
        binding.sl.setRefreshEnabled(status == PageStatus.HISTORY && !isEdit)
            .setLoadMoreEnabled(status == PageStatus.HISTORY && !isEdit)
        // Exactly one of the history list and the empty-state layout is visible for each
        // PageStatus.
        binding.rv.visibility = if (status == PageStatus.HISTORY) View.VISIBLE else View.GONE
        binding.slNull.visibility = if (status != PageStatus.NO_DATA) View.GONE else View.VISIBLE
    }

    override fun getLikeList(bean: Bean<List<Comic>>) {
        // Only code 200 changes the screen; a null data field keeps the previous recommendations
        // while the empty state is shown again.
        if (bean.code == 200) {
            bean.data?.let {
                likeAdapter.set(it)
            }
            changePageStatus(PageStatus.NO_DATA)
        }
    }

    /**
     * EventBus delivers on the main thread; DELETE_HISTORY_SUCCESS, which this fragment posts
     * itself, is not handled here, so its own deletion causes no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: BaseEvent<Any>) {
        when (event.code) {
            // Each of these triggers a full reload from the database.
            EventCode.RECORD_HISTORY_SUCCESS, EventCode.LOGOUT_SUCCESS, EventCode.CLEAR_CACHE_SUCCESS -> {
                refresh()
            }
        }
    }

    /**
     * Errors from the view model leave the page as it was.
     */
    override fun onFail(e: Throwable) {
    }
}
