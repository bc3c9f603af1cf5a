/*
 * Fetches the hot-read ranking once in init and lists it, and a tap opens the reader for that
 * entry. Replies arrive through getReadRank or onFail. A 200 replaces the list, with an empty list
 * when data is null. Any other code, or a failure, shows only a toast and leaves the list as it
 * was.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ActivityReadHotRankBinding
import com.obtario.reader.gpen.mvvm.contract.ReadRankContract
import com.obtario.reader.gpen.mvvm.model.bean.ReadRankBean
import com.obtario.reader.gpen.mvvm.view.adapter.ReadHotRankAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.viewmodel.ReadRankViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.toast

/**
 * The hot-read ranking. A comic opened from here tells the reader it came from "readHotRankPage",
 * so the reader's rank button returns here.
 */
class ReadHotRankActivity : BaseActivity<ActivityReadHotRankBinding>(), ReadRankContract.ReadRankView {

    private val viewModel: ReadRankContract.ReadRankViewModel by lazy {
        ViewModelProvider(this)[ReadRankViewModelImpl::class.java].apply {
            build(this@ReadHotRankActivity)
        }
    }

    private val adapter: ReadHotRankAdapter by lazy { ReadHotRankAdapter(this) }

    override val inflate: (LayoutInflater) -> ActivityReadHotRankBinding = ActivityReadHotRankBinding::inflate

    override fun init() {
        binding.include.tvIncludeTitle.text = getString(R.string.read_hot_rank_title)
        binding.rv.adapter = adapter
        viewModel.getReadRank()
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener(this)
        // The reader receives the row's comic id and chapterId together with the source tag.
        adapter.setOnItemClick { _, _, data, _ ->
            SkipUtil.skipComicReadActivity(data.id, data.chapterId, "readHotRankPage")
        }
    }

    override fun getReadRank(bean: Bean<List<ReadRankBean>>) {
        if (bean.code == 200) {
            // Null data clears the list instead of keeping the old rows.
            adapter.set(bean.data ?: listOf())
        } else {
            toast(bean.msg)
        }
    }

    override fun onFail(e: Throwable) {
        toast(e.message)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back arrow is matched by its resource id, so the included title layout must keep
            // that id.
            R.id.iv_include_title_back -> finish()
        }
    }
}
