/*
 * Shows a comic's chapter update list. On start it reads the comic id from the launching intent
 * and asks the view model for the comic's details and its chapter list. The results come back
 * through the ComicDetailsView callbacks getComicDetails and getChapterList. Both requests run
 * again in onRestart, so the header and list refresh when the user returns. Membership banners are
 * shown or hidden from UserUtils checks and are checked again when the observed user info changes.
 * Tapping a chapter opens the reader for a logged-in user and the login screen otherwise.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityUpdateChapterListBinding
import com.obtario.reader.gpen.databinding.DialogSubtitleOneButtonBinding
import com.obtario.reader.gpen.databinding.DialogTipBinding
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.adapter.UpdateChapterListAdapter
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.ComicDetailsViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean

class UpdateChapterListActivity : BaseActivity<ActivityUpdateChapterListBinding>() ,ComicContract.ComicDetailsView{

    /**
     * Set in init before any request is made. It is an empty string when the intent has no
     * "comicId" extra, and in that case chapter taps do nothing for a logged-in user.
     */
    private lateinit var comicId:String

    /**
     * Built once in initSVipDialog and shown again on each click of the adapter's SVip block, so
     * it must be assigned before that block can run.
     */
    private lateinit var sVipDialog: FastDialogFragment<DialogSubtitleOneButtonBinding>

    /**
     * On first use, build(this) registers this activity as the view that receives the
     * getComicDetails and getChapterList callbacks.
     */
    private val viewModel:ComicContract.ComicDetailsViewModel by lazy {
        val viewModel = ViewModelProvider(this).get(ComicDetailsViewModelImpl::class.java)
        viewModel.build(this)
        viewModel
    }

    /**
     * A snapshot of Constant.user taken in init. Each observed user-info update is compared
     * against it.
     */
    private var userInfo:UserInfo? = null

    private val updateChapterListAdapter:UpdateChapterListAdapter by lazy {
        UpdateChapterListAdapter(this)
    }

    override val inflate: (LayoutInflater) -> ActivityUpdateChapterListBinding = ActivityUpdateChapterListBinding::inflate

    override fun init() {
        userInfo = Constant.user
        // The banners are refreshed only when UserUtils reports that the observed data differs
        // from the snapshot.
        Constant.userInfo.observe(this){
            if (UserUtils.userInfoIsChange(userInfo, it.data)){
                binding.clSvip.isGone = UserUtils.isSVip()
                initTipTitle()
            }
        }
        // An empty fallback stands in for a missing extra, so that comicId is always initialised.
        comicId = intent.getStringExtra("comicId")?:""
        VolcanoUtils.pageShow(mapOf(
            "renewshow" to comicId
        ))
        initSVipDialog()
        with(BaseExtension) {
            binding.toolbar.statusBarPaddingTop()
        }
        // With no item animator, the notifyItemChanged call on a chapter tap redraws the row
        // without the default change animation.
        binding.rvChapterList.itemAnimator = null
        binding.rvChapterList.adapter = updateChapterListAdapter
        viewModel.getComicDetails(comicId)
        viewModel.getChapterList(comicId)

        binding.tvSvipTitle.isSelected = true
        binding.tvSvipTitle.requestFocus()

        initTipTitle()
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.getChapterList(comicId)
        viewModel.getComicDetails(comicId)
    }

    /**
     * The VIP banner is for regular users and the SVip banner for ordinary VIPs. The divider is
     * hidden for any VIP.
     */
    private fun initTipTitle(){
        binding.clVip.isVisible = UserUtils.isRegularUsers()
        binding.clSvip.isVisible = UserUtils.isOrdinaryVip()
        binding.vDivider.isGone = UserUtils.isVip()
    }

    override fun setListeners() {
        binding.ivBack.setOnClickListener(this)

        binding.clSvip.setOnClickListener(this)
        binding.clVip.setOnClickListener(this)

        binding.clAdvancedChaptersTips.setOnClickListener(this)
        binding.clCollapse.setOnClickListener(this)
        updateChapterListAdapter.setSVipClickBlock {
            sVipDialog.showNow(supportFragmentManager)
        }
        // The tapped chapter is marked as not new and its row redrawn before the reader opens.
        // Advance chapters (isAheadChapter == 1) log a different analytics event from normal ones.
        updateChapterListAdapter.onItemClick = { view, _, chapterList, position ->
            if(Constant.user != null){
                if(comicId.isNotEmpty()){
                    chapterList.is_new = 0
                    updateChapterListAdapter.notifyItemChanged(position)
                    if (chapterList.isAheadChapter == 1){
                        VolcanoUtils.pageClick("newPageClick", comicId)
                    }else{
                        VolcanoUtils.pageClick(
                            mapOf(
                                "renewClick" to chapterList.chapter_id.toString()
                            )
                        )
                    }
                    SkipUtil.skipComicReadActivity(
                        comicId,
                        chapterList.chapter_id.toString(),
                        "updateComicPage",
                        "chapterId")
                }
            }else{
                SkipUtil.skipLoginActivity("updateList")
            }
        }
    }

    /**
     * The collapse bar and both membership banners open the same VIP page with the comic id. Only
     * the collapse bar also logs a click.
     */
    override fun onClick(v: View) {
        when(v.id){
            binding.ivBack.id -> finish()
            binding.clCollapse.id ->{
                VolcanoUtils.pageClick("comicFoldClick","enterVipPage")
                SkipUtil.skipVipActivity("updateComicPage",comicId)
            }
            binding.clVip.id -> SkipUtil.skipVipActivity("updateComicPage",comicId)
            binding.clSvip.id -> SkipUtil.skipVipActivity("updateComicPage",comicId)
            binding.clAdvancedChaptersTips.id ->{
                advanceChapterTipDialog().showNow(supportFragmentManager)
            }
        }
    }

    /**
     * Only a code of 200 with non-null data updates the screen; any other response leaves it
     * unchanged. For example, a foldingNum of 3 for a regular user shows the collapse bar with "3"
     * followed by the VIP string.
     */
    override fun getComicDetails(bean: Bean<Comic>) {
        if (bean.code == 200){
            bean.data?.let {
                binding.ctl.title = it.title.toString()
                if (it.foldingNum > 0 && UserUtils.isRegularUsers()) {
                    binding.clCollapse.isVisible = true
                    binding.tvVipCollapse.text = "${it.foldingNum}${getString(R.string.episode_terbaru_akan_dibuka_setelah_menjadi_VIP)}"
                } else {
                    binding.clCollapse.isVisible = false
                }
                binding.ivImage.run {
                    val url = it.hThumb
                    // Coil loads hThumb into ivImage, using the placeholder image while loading
                    // and again if the load fails.
                    val imageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .target(this)
                        .apply {
                            placeholder(R.mipmap.image_placeholder)
                            error(R.mipmap.image_placeholder)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }
    }

    override fun getChapterList(bean: Bean<List<ChapterList>>) {
        if (bean.code == 200){
            bean.data?.let {
                // The advance-chapter tips show if any chapter has isAheadChapter == 1. Reversing
                // means a received order of [ch1, ch2, ch3] is displayed as [ch3, ch2, ch1].
                val isAhead = it.find { item ->
                     item.isAheadChapter == 1
                } != null
                binding.clAdvancedChaptersTips.isVisible = isAhead
                // Newest chapters are shown first
                updateChapterListAdapter.set(it.reversed())
            }
        }
    }

    /**
     * A new dialog is built on every click, unlike the SVip dialog, which is kept in a field. Its
     * close icon only dismisses it.
     */
    private fun advanceChapterTipDialog(): FastDialogFragment<DialogTipBinding> {
        val fragment = dialog(DialogTipBinding::inflate)
        fragment.onBinding {
            it.title.text = fragment.getString(R.string.advance_chapter)
            it.tvContent.text = fragment.getString(R.string.advance_chapter_content)
            it.ivClose.setOnClickListener {
                fragment.dismiss()
            }
        }
        return fragment
    }

    /**
     * A one-button notice whose button only dismisses it. The title and subtitle are centred.
     */
    private fun initSVipDialog() {
        val fragment = dialog(DialogSubtitleOneButtonBinding::inflate)
        fragment.onBinding {
            it.title.text = fragment.getString(R.string.update_page_svip_dialog_title)
            it.title.gravity = Gravity.CENTER
            it.tvSubTitle.text = fragment.getString(R.string.update_page_svip_dialog_content)
            it.tvSubTitle.gravity = Gravity.CENTER
            it.tvLeft.text = fragment.getString(R.string.yes_confirm)
            it.tvLeft.setOnClickListener {
                fragment.dismiss()
            }
        }
        sVipDialog = fragment
    }
}
