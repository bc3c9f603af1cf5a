/*
 * Shows a pull-to-refresh list of comic updates, with requests sent through a view model that
 * reports back through getUpdateList. init makes no direct request. Loads come from
 * pull-to-refresh, from each user-info emission that carries data, and from the channel-switch
 * event. Tapping a row clears its new flag in the local list and opens that comic's chapter list.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.FragmentHomeUpdateBinding
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.bean.ComicUpdate
import com.obtario.reader.gpen.mvvm.view.activity.UpdateChapterListActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeUpdateAdapter
import com.obtario.reader.gpen.mvvm.viewmodel.HomeUpdateViewModelImpl
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.ViewUtils

class HomeUpdateFragment : BaseFragment<FragmentHomeUpdateBinding>(), HomeContract.HomeUpdateView {
    /**
     * Created lazily and bound to this fragment by build on first use, so results return through
     * getUpdateList.
     */
    private val viewModel: HomeContract.HomeUpdateViewModel by lazy {
        ViewModelProvider(this)[HomeUpdateViewModelImpl::class.java].apply { build(this@HomeUpdateFragment) }
    }
    /**
     * The click handler indexes this list by adapter position, so it must be the same list the
     * adapter shows.
     */
    private val comicList: ArrayList<ComicUpdate> = arrayListOf()
    private val comicAdapter by lazy { HomeUpdateAdapter(requireContext()) }

    override val inflate: (LayoutInflater) -> FragmentHomeUpdateBinding
        get() = FragmentHomeUpdateBinding::inflate

    override fun init() {
        ViewUtils.paddingTopByStatusBar(binding.fragmentHomeUpdateRoot)
        binding.sl.setRefreshEnabled(true).setOnRefresh {
            viewModel.getUpdateList()
        }
        binding.rv.adapter = comicAdapter
        binding.rv.itemAnimator = null
        comicAdapter.setOnItemClick { _, _, comic, pos ->
            // 将列表里该去掉N了
            comicList[pos].setNew(0)
            comicAdapter.notifyItemChanged(pos)
            val b = Bundle()
            // The id is turned into a string because it goes in with putString.
            b.putString("comicId", "${comic.id}")
            b.putString("from", "updatePage")
            // 打开章节列表
            ActivityUtils.getCurrentActivity()?.also {
                it.startActivity(
                    Intent(it, UpdateChapterListActivity::class.java).putExtras(b)
                )
            }
        }
        // Emissions with null data are ignored, so the first load waits for a user-info value that
        // carries data.
        Constant.userInfo.observe(this) {
            if (it.data != null) {
                viewModel.getUpdateList()
            }
        }
    }

    /**
     * Only code 200 with non-null data replaces the items; otherwise the old list stays and only
     * the no-data group is recomputed.
     */
    override fun getUpdateList(bean: Bean<List<ComicUpdate>>) {
        when (bean.code) {
            200 -> {
                bean.data?.also {
                    comicList.clear()
                    comicList.addAll(it)
                    comicAdapter.set(comicList)
                }
            }
        }
        binding.groupNoData.isVisible = comicList.isEmpty()
    }

    override fun onEvent(event: BaseEvent<Any>) {
        when (event.code) {
            // A channel switch reloads the update list.
            EventCode.SECHANNEL_UPDATE -> viewModel.getUpdateList()
        }
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun onFail(e: Throwable) {
    }
}
