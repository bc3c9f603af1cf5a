/*
 * Shows a pull-to-refresh list of novels. Loads go through a view model that is bound to this
 * fragment and reports back through getNovelList. Tapping a row opens the reader for super-VIP
 * users. Other users get a one-button dialog that leads to the VIP page. The super-VIP banner is
 * recomputed at init, when UserUtils reports that the user info changed, and after each list
 * result, and it stays hidden while the list is empty.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogTitleOneButtonBinding
import com.obtario.reader.gpen.databinding.FragmentHomeNovelBinding
import com.obtario.reader.gpen.mvvm.contract.NovelContract
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelList
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelReadActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeNovelAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.viewmodel.NovelViewModelImpl
import com.melvitix.tools.base.BaseExtension.asJson
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.ViewUtils

class HomeNovelFragment : BaseFragment<FragmentHomeNovelBinding>(), View.OnClickListener,
    NovelContract.NovelView {
    /**
     * Last user info seen, so the banner is recomputed only when UserUtils reports a real change,
     * not on every emission.
     */
    private var userInfo: UserInfo? = null
    /**
     * Owned by the fragment and replaced as a whole on each successful load; the adapter receives
     * this same instance.
     */
    private val novelList: ArrayList<NovelList> = arrayListOf()
    private val novelAdapter by lazy { HomeNovelAdapter(requireContext()) }
    /**
     * Created lazily and bound to this fragment by build, so the first getNovelList call sets up
     * the link; results return through getNovelList below.
     */
    private val viewModel: NovelContract.NovelViewModel by lazy {
        ViewModelProvider(this)[NovelViewModelImpl::class.java].apply { build(this@HomeNovelFragment) }
    }

    override val inflate: (LayoutInflater) -> FragmentHomeNovelBinding
        get() = FragmentHomeNovelBinding::inflate

    override fun init() {
        ViewUtils.paddingTopByStatusBar(binding.fragmentHomeUpdateRoot)
        userInfo = Constant.user
        Constant.userInfo.observe(this) {
            if (UserUtils.userInfoIsChange(userInfo, it.data)) {
                userInfo = it.data
                initTipTitle()
            }
        }
        binding.sl.setRefreshEnabled(true)
        // Pull-to-refresh sends the same request as the first load in init.
        binding.sl.setOnRefresh { viewModel.getNovelList("3") }
        binding.rv.adapter = novelAdapter
        // With no item animator, notifyItemChanged redraws the row without a change animation.
        binding.rv.itemAnimator = null
        novelAdapter.setOnItemClick { _, _, novel, pos ->
            novelAdapter.notifyItemChanged(pos)
            // Membership is checked at tap time, so a status gained after the list loaded takes
            // effect without a reload.
            if (UserUtils.isSVip()) {
                val b = Bundle()
                b.putString("bookId", novel.bookId)
                b.putString("chapterId", novel.chapterId)
                // The whole item travels as JSON next to its separate ids.
                b.putString("novel", novel.asJson())
                // 打开阅读界面阅读小说
                ActivityUtils.getCurrentActivity()?.also {
                    it.startActivity(
                        Intent(
                            it,
                            NovelReadActivity::class.java
                        ).putExtras(b)
                    )
                }
            } else {
                dialog(DialogTitleOneButtonBinding::inflate).apply {
                    onBinding {
                        it.title.gravity = Gravity.CENTER
                        // Opens the VIP page, then closes the dialog.
                        it.tvBt.setOnClickListener { enterSVipPage(); dismiss() }
                        it.title.text = getString(R.string.book_page_dialog_title)
                        it.tvBt.text = getString(R.string.book_page_dialog_bt)
                    }
                }.show(requireActivity.supportFragmentManager)
            }
        }
        // Sets the banner from the current status before any data arrives; getNovelList may hide
        // it again.
        initTipTitle()
        viewModel.getNovelList("3")
    }

    override fun setListeners() {
        binding.clSvipTip.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_svip_tip -> {
                enterSVipPage()
            }
        }
    }

    private fun enterSVipPage() {
        SkipUtil.skipVipActivity("novel")
    }

    private fun initTipTitle() {
        binding.clSvipTip.visibility = if (UserUtils.isSVip()) View.GONE else View.VISIBLE
    }

    /**
     * Only code 200 with non-null data replaces the list. Any other code, or null data, keeps the
     * previous items, and the empty-state and banner steps below still run.
     */
    override fun getNovelList(bean: Bean<List<NovelList>>) {
        when (bean.code) {
            200 -> {
                bean.data?.also {
                    novelList.clear()
                    novelList.addAll(it)
                    novelAdapter.set(novelList)
                }
            }
        }
        binding.groupNoData.isVisible = novelList.isEmpty()
        // An empty list hides the banner whatever the status, e.g. a failed first load shows only
        // the no-data group.
        if (novelList.isEmpty()) {
            binding.clSvipTip.visibility = View.GONE
        } else {
            initTipTitle()
        }
    }

    override fun onFail(e: Throwable) {
    }
}
