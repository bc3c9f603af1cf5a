/*
 * Hosts the home screen's four sub-pages in a ViewPager2 tied to a TabLayout, with tab titles from
 * titles and one fragment per position. selectPage may be called before the view exists; the page
 * is then parked in pendingPage and applied at the end of the pager setup in init. The floating
 * VIP badge is redrawn by floatOpenVip whenever the observed user info differs from the last copy
 * seen.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.FragmentHomeBinding
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.activity.SearchActivity
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.utils.ViewUtils

/**
 * 首页：热门、更新、推荐、小说四个分页，更新页在下标 1（SWITCH_HOME_UPDATE 的数据）
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Its size sets the page count, and its order must match the positions in createFragment.
     */
    private val titles = intArrayOf(R.string.home_tab_hot, R.string.home_tab_update, R.string.home_tab_recommend, R.string.home_tab_novel)

    private var userInfo: UserInfo? = null

    // 视图建好前要求切换的分页
    private var pendingPage: Int? = null

    override val inflate: (LayoutInflater) -> FragmentHomeBinding
        get() = FragmentHomeBinding::inflate

    override fun init() {
        ViewUtils.paddingTopByStatusBar(binding.fl)
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeHotFragment()
                1 -> HomeUpdateFragment()
                2 -> HomeRecommendFragment()
                else -> HomeNovelFragment()
            }
        }
        // Keeps one neighbouring page alive on each side of the current one.
        binding.vp.offscreenPageLimit = 1
        TabLayoutMediator(binding.tl, binding.vp) { tab, position ->
            tab.text = getString(titles[position])
        }.attach()
        // The parked page is applied without animation, then cleared so that a later init doesn't
        // jump back to it.
        pendingPage?.let { binding.vp.setCurrentItem(it, false) }
        pendingPage = null

        userInfo = Constant.user
        floatOpenVip()
        Constant.userInfo.observe(this) {
            // The comparison is against the copy held in userInfo, which is replaced only when
            // userInfoIsChange reports a change.
            if (UserUtils.userInfoIsChange(userInfo, it.data)) {
                userInfo = it.data
                floatOpenVip()
            }
        }
    }

    override fun setListeners() {
        binding.ivSearch.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> {
                VolcanoUtils.pageClick("homePageClick", "searchClick")
                startActivity(Intent(requireContext, SearchActivity::class.java))
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwards the hidden state to each attached hot sub-page, so its banner stops or resumes
        // rotating.
        childFragmentManager.fragments.forEach { (it as? HomeHotFragment)?.bannerHidden(hidden) }
    }

    /**
     * Shows sub-page [position]; asked before the view exists, it is shown once the pager is set up.
     */
    fun selectPage(position: Int) {
        if (view == null) {
            pendingPage = position
        } else if (position in titles.indices) {
            binding.vp.currentItem = position
        }
    }

    /**
     * 悬浮开通会员入口：普通用户开 VIP，普通会员升 SVIP，SVIP 或关闭过后不再显示
     */
    private fun floatOpenVip() {
        // The badge stays hidden for SVIP users and after it has been closed once, because closing
        // sets Constant.mainFloatVip.
        if (Constant.mainFloatVip || UserUtils.isSVip()) {
            binding.dragView.visibility = View.GONE
            return
        }
        binding.dragView.visibility = View.VISIBLE
        binding.dragView.setRatio("90:110")
        // Regular users get the VIP artwork; anyone else who reaches this line gets the SVIP
        // artwork.
        binding.dragView.setImageResource(
            if (UserUtils.isRegularUsers()) R.mipmap.icon_main_float_vip else R.mipmap.icon_main_float_svip
        )
        binding.dragView.setCloseImageRes(R.mipmap.icon_float_close_black)
        binding.dragView.clickIcon = {
            SkipUtil.skipVipActivity("homePageVip")
        }
        binding.dragView.clickClose = {
            binding.dragView.visibility = View.GONE
            Constant.mainFloatVip = true
        }
    }
}
