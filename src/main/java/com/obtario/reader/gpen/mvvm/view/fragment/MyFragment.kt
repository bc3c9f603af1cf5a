/*
 * Builds the "my" page: a header showing the signed-in user or a login prompt, a VIP or SVIP
 * panel, a fixed menu list, an ad banner and a collapsible list of SVIP rights. The nullable
 * userInfo field is the shared state; it starts from Constant.user and is replaced whenever the
 * Constant.userInfo live data reports a changed user. Each replacement re-runs initUserInfo and
 * initVipInfo, which redraw the header and VIP panel from that field. Ads come back through the
 * getAD callback, which fills the banner. The rights list is opened and closed by animating its
 * height, tracked by unfoldStatus and rightsHeight.
 */
package com.obtario.reader.gpen.mvvm.view.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.FragmentHomeMyBinding
import com.obtario.reader.gpen.mvvm.contract.AdContract
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.LocalRightsBean
import com.obtario.reader.gpen.mvvm.model.bean.AD
import com.obtario.reader.gpen.mvvm.model.bean.MyItemBean
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.activity.FaceBackActivity
import com.obtario.reader.gpen.mvvm.view.activity.SettingActivity
import com.obtario.reader.gpen.mvvm.view.adapter.MyItemAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.MyVipRightsAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.viewholder.MyFragmentAdHolder
import com.obtario.reader.gpen.mvvm.view.utils.MultiplexDialog
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.viewmodel.AdViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserRefreshViewModelImpl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseFragment
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.log

class MyFragment : BaseFragment<FragmentHomeMyBinding>(), UserContract.UserRefreshView,
    AdContract.AdView {
    /**
     * Hands BaseFragment the generated binding factory, which it uses to inflate the layout.
     */
    override val inflate: (LayoutInflater) -> FragmentHomeMyBinding
        get() = FragmentHomeMyBinding::inflate
    private val adapter by lazy { MyItemAdapter(requireContext) }
    /**
     * Null means nobody is signed in; every branch in initUserInfo, initVipInfo, checkLogin and
     * refresh depends on this field.
     */
    private var userInfo: UserInfo? = null
    /**
     * Created on first access and registered with this fragment as its view. The first such access
     * is the getAD call in init.
     */
    private val adViewModel by lazy {
        ViewModelProvider(this).get(AdViewModelImpl::class.java).apply { build(this@MyFragment); }
    }
    private val viewModel by lazy {
        ViewModelProvider(this).get(UserRefreshViewModelImpl::class.java)
            .apply { build(this@MyFragment) }
    }
    private val rightsAdapter by lazy { MyVipRightsAdapter(requireContext) }

    /**
     * 0为收缩，1为展开
     */
    private var unfoldStatus = 0
    /**
     * Pixel height the rights list was last expanded to. clearRights collapses from this value.
     */
    private var rightsHeight = 0f

    override fun init() {
        userInfo = Constant.user
        // Redraws only when UserUtils.userInfoIsChange reports a difference, so repeated emissions
        // of the same user cause no UI work.
        Constant.userInfo.observe(this) {
            if (UserUtils.userInfoIsChange(userInfo, it.data)) {
                userInfo = it.data
                initUserInfo()
                initVipInfo()
                // Row 0 is the gold-coins entry, so it is redrawn after the user changes.
                adapter.notifyItemChanged(0)
            }
        }
        adViewModel.getAD("26")

        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
        binding.rv.itemAnimator = null

        // strs and icons are parallel lists paired by index; both must keep the same length and
        // order as the when branches in setListeners.
        val strs = mutableListOf(
            getString(R.string.my_gold_coins),
            getString(R.string.feedback),
            getString(R.string.personalization),
            getString(R.string.set_up_title)
        )
        val icons = mutableListOf<Int>(
            R.mipmap.icon_my_wallet,
            R.mipmap.icon_my_message,
            R.mipmap.icon_my_privacy,
            R.mipmap.icon_my_setting
        )
        val items = mutableListOf<MyItemBean>()
        // Only the third entry, personalization, is built with isNew = 1.
        strs.forEachIndexed { index, s ->
            val item = MyItemBean()
                .copy(
                    str = s,
                    icon = icons[index],
                    isNew = if (index == 2) 1 else 0
                )
            items.add(item)
        }
        adapter.set(items)
        initUserInfo()
        initVipInfo()
    }

    override fun setListeners() {
        binding.rvRights.layoutManager = LinearLayoutManager(requireContext)
        binding.rvRights.adapter = rightsAdapter
        // Adds 15 px-converted units above the first rights row and 20 below the last one. This 35
        // total matches the extra 35 added in setRights, so the list's animated height fits its
        // content.
        binding.rvRights.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = SizeUtils.getPx(15f).toInt()
                }
                // With a single row, position 0 is also the last, so that row gets both the top
                // and bottom offsets.
                if (position == rightsAdapter.itemCount - 1) {
                    outRect.bottom = SizeUtils.getPx(20f).toInt()
                }
            }
        })

        binding.sl
            .setRefreshEnabled(true)
            .setOnRefresh {
                refresh()
            }
            .setOnOutOfBounds { distance ->
                if (distance > 0) {
                    // Scales the top background by the overscroll distance relative to the
                    // container height, amplified tenfold. A distance of zero or less leaves the
                    // previous scale untouched.
                    val value = 1f + distance / binding.sl.height * 10
                    binding.ivTopBg.scaleX = value
                    binding.ivTopBg.scaleY = value
                }
            }

        binding.tvLogin.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.ivArrowShowMore.setOnClickListener(this)
        binding.clOpenVip.setOnClickListener(this)

        // Positions follow the order of strs: 0 opens the wallet, 1 opens feedback, 3 opens
        // settings. Feedback and settings first require login.
        adapter.setOnItemClick { view, holder, data, position ->
            when (position) {
                0 -> {
                    SkipUtil.skipWalletActivity("minePage")
                }
                1 -> {
                    if (checkLogin) {
                        ActivityUtils.currentActivity?.let {
                            it.startActivity(Intent(it, FaceBackActivity::class.java))
                        }
                    }
                    // The click is reported whether or not checkLogin let the user through.
                    VolcanoUtils.pageClick("minePageClick", "opinionPage")
                }
                3 -> {
                    if (checkLogin) {
                        ActivityUtils.currentActivity?.let {
                            it.startActivity(Intent(it, SettingActivity::class.java))
                        }
                    }

                    VolcanoUtils.pageClick("minePageClick", "setPage")
                }
            }
        }
    }

    /**
     * Skips the user refresh when signed out, but always reloads the ads.
     */
    private fun refresh() {
        if (userInfo != null) {
            viewModel.refreshUser()
        }
        adViewModel.getAD("26")
    }

    /**
     * Has a side effect: reading it while signed out also sends the user to the login screen.
     * Callers get false in that case.
     */
    private val checkLogin: Boolean
        get() {
            if (userInfo == null) {
                SkipUtil.skipLoginActivity("minePage")
            }
            return userInfo != null
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Acts only for signed-in tourist accounts. A tourist who is VIP gets the change-user
            // dialog; any other tourist goes to login.
            R.id.iv_avatar -> {
                if (checkLogin) {
                    if (userInfo?.isTourist == 1) {
                        if (UserUtils.isVip()) {
                            MultiplexDialog.changeUserTipDialog(requireActivity)
                        } else {
                            SkipUtil.skipLoginActivity("minePage")
                        }
                    }
                }

            }
            R.id.tv_login -> {
                SkipUtil.skipLoginActivity("minePage")
            }
            R.id.cl_open_vip -> {
                SkipUtil.skipVipActivity("mineVip")
            }
            R.id.iv_arrow_show_more -> {
                // Toggles the rights list. setRights and clearRights each set unfoldStatus
                // themselves.
                when (unfoldStatus) {
                    0 -> {
                        setRights()
                    }
                    1 -> {
                        clearRights()
                    }
                }
            }
        }
    }

    private fun initUserInfo() {
        userInfo?.let { info ->
            if (!info.thumb.isNullOrEmpty()) {
                val defaultFacebook = listOf(
                    R.mipmap.default_cover_facebook_0,
                    R.mipmap.default_cover_facebook_1,
                    R.mipmap.default_cover_facebook_2,
                    R.mipmap.default_cover_facebook_3,
                    R.mipmap.default_cover_facebook_4
                )
                // Coil shows the default cover while loading. On a failed load it shows one of the
                // five default images, chosen at random each time.
                binding.ivAvatar.load(info.thumb) {
                    placeholder(R.mipmap.icon_default_cover)
                    error(defaultFacebook.random())
                }
            } else {
                binding.ivAvatar.load(R.mipmap.icon_default_cover)
            }
            binding.tvNickName.text = info.username
            if (UserUtils.isSuperVip(userInfo)) {
                binding.tvNickName.setGradients(
                    intArrayOf(
                        Color.parseColor("#FFF6DA"),
                        Color.parseColor("#FF3582"),
                        Color.parseColor("#F6D249")
                    ),
                    floatArrayOf(0f, 0.5f, 1f)
                )
            } else {
                // Passing the same color at both stops makes the gradient a solid dark color for
                // non-super-VIP users.
                binding.tvNickName.setGradients(
                    intArrayOf(Color.parseColor("#241F20"), Color.parseColor("#241F20")),// 渐变颜色
                    floatArrayOf(0f, 1f)
                )
            }
            // Tourists and registered users use different format strings, both filled with
            // idnumber as text.
            binding.tvId.text = String.format(
                if (info.isTourist == 1) getString(R.string.tourist_id) else
                    getString(R.string.id_placeholder), info.idnumber.toString()
            )
            // The tag image picks SVIP or VIP art, but it is visible only when UserUtils.isVip()
            // holds.
            binding.ivVipTag.load(if (UserUtils.isSVip()) R.mipmap.icon_my_svip_tag else R.mipmap.icon_my_vip_tag)
            binding.ivVipTag.visibility = if (UserUtils.isVip()) View.VISIBLE else View.GONE
            binding.tvLogin.visibility = View.GONE
            binding.tvNickName.visibility = View.VISIBLE
            binding.tvId.visibility = View.VISIBLE
            binding.tvId.setTextColor(BaseExtension.getColor(if (UserUtils.isSVip()) R.color.F5F5F5 else R.color._8B8E8F))
        } ?: let {
            binding.ivAvatar.load(R.mipmap.icon_default_cover)
            binding.ivVipTag.visibility = View.GONE
            binding.tvNickName.visibility = View.GONE
            binding.tvId.visibility = View.GONE
            binding.tvLogin.visibility = View.VISIBLE
        }
    }

    /**
     * The checks run in order: signed out, then SVIP, then regular user, then everything else. The
     * last branch is treated as a VIP with an expiry date.
     */
    private fun initVipInfo() {
        if (userInfo == null) {
            binding.vTopSvipBg.visibility = View.GONE
            binding.clOpenVip.visibility = View.VISIBLE
            binding.clSvip.visibility = View.GONE
            binding.tvTimeOrTip.text = getString(R.string.all_free_watch)
        } else if (UserUtils.isSVip()) {
            binding.clOpenVip.visibility = View.GONE
            binding.clSvip.visibility = View.VISIBLE
            binding.vTopSvipBg.visibility = View.VISIBLE
        } else if (UserUtils.isRegularUsers()) {
            binding.vTopSvipBg.visibility = View.GONE
            binding.clOpenVip.visibility = View.VISIBLE
            binding.clSvip.visibility = View.GONE
            binding.tvTimeOrTip.text = getString(R.string.all_free_watch)
        } else {
            binding.vTopSvipBg.visibility = View.GONE
            binding.clOpenVip.visibility = View.VISIBLE
            // Fills the expiration_date format with vipetime; a null user is already excluded by
            // the first branch.
            binding.tvTimeOrTip.text =
                String.format(getString(R.string.expiration_date), userInfo?.vipetime)
            binding.clSvip.visibility = View.GONE
        }
    }

    override fun refreshUser(bean: Bean<UserInfo>) {
    }

    override fun refreshToken(bean: Bean<String>) {
    }

    override fun getAD(bean: Bean<List<AD>>) {
        // Ignores any response whose code is not 200 or whose data is null.
        bean.takeIf { it.code == 200 }?.data?.let { res ->
            binding.banner
                .set(res.map { MyFragmentAdHolder(it) })
                .onItemClicked { _, holder, position ->
                    (holder.data as? AD)?.let {
                        VolcanoUtils.pageClick("minePageClick", "26")
                        SkipUtil.skip(it)
                    }
                }
                .onPageSelected { position ->
                    if (position in res.indices) {
                        if (res[position].dumpType == 3) {
                            VolcanoUtils.pageShow("minePageShow", "actBanner")
                        }
                    }
                }
                .delay(5000)
                .start(lifecycleScope)
            // With exactly one ad, its show event is reported here directly instead of relying on
            // onPageSelected.
            if (res.size == 1) {
                if (res[0].dumpType == 3) {
                    VolcanoUtils.pageShow("minePageShow", "actBanner")
                }
            }
        }
    }

    private fun setRights() {
        val rightsData = rightsData()
        unfoldStatus = 1
        // With the four rows from rightsData this is 57 × 4 + 35 = 263, converted by
        // SizeUtils.getPx. The 35 covers the decoration's top and bottom offsets.
        rightsHeight = SizeUtils.getPx(57f) * rightsData.size + SizeUtils.getPx(35f)
        // The arrow rotation lasts 500 ms, the same as the height animation in anim.
        binding.ivArrowShowMore.animate().rotation(180f).setDuration(500).start()
        anim(0, rightsHeight.toInt())
        rightsAdapter.set(rightsData)
    }

    private fun clearRights() {
        unfoldStatus = 0
        binding.ivArrowShowMore.animate().rotation(0f).setDuration(500).start()
        // Collapses from the height stored by the last setRights(). Before any expand, rightsHeight
        // is 0 and this animates 0 to 0.
        anim(rightsHeight.toInt(), 0)
    }

    /**
     * Drives the rights list height from startH to endH over 500 ms. Each frame writes the new
     * value into layoutParams.height and requests a layout.
     */
    private fun anim(startH: Int, endH: Int) {
        ValueAnimator
            .ofInt(startH, endH)
            .apply {
                duration = 500
                addUpdateListener {
                    binding.rvRights.apply {
                        layoutParams.height = animatedValue as Int
                        requestLayout()
                    }
                    log("binding = $animatedValue")
                }
            }
            .start()
    }

    /**
     * Pairs images and descs by index into four rights rows. The 0..3 loop requires both lists to
     * hold at least four entries.
     */
    private fun rightsData(): MutableList<LocalRightsBean> {
        val images = mutableListOf(
            R.mipmap.icon_svip_all_free_black,
            R.mipmap.icon_svip_slog_black,
            R.mipmap.icon_svip_fast_update_black,
            R.mipmap.icon_svip_no_ads
        )
        val descs = mutableListOf(
            getString(R.string.read_comics_for_free_for_life),
            getString(R.string.distinguished_svip_title),
            getString(R.string.comic_update_priority),
            getString(R.string.no_ads_for_vip)
        )
        val data = mutableListOf<LocalRightsBean>()
        for (i in 0..3) {
            data.add(LocalRightsBean(images[i], descs[i]))
        }
        return data
    }

    override fun onFail(e: Throwable) {
    }
}
