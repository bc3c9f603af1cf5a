/*
 * Shows a bottom-anchored dialog for unlocking a locked chapter: it lists VIP packages, offers
 * coin and ad unlocks, has an auto-buy toggle and shows a coupon countdown. Callers chain the
 * setters before showing, which only store callbacks and data; init() then builds the views from
 * those fields. setCommodityList and setCouponDetail also refresh the views if the dialog is
 * already added or showing. Each click goes through onClick, which logs a tracking event, calls
 * the matching callback and for some actions dismisses. The coupon countdown runs as a coroutine
 * held in timeJob, which is replaced when a countdown restarts and cancelled on dismiss.
 */
package com.obtario.reader.gpen.mvvm.view.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.AdConstant
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogReadBuyChapterBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.VipPrivilege
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.view.adapter.ReadCommodityAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.ReadPrivilegeAdapter
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseDialogFragment
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.utils.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadBuyDialog : BaseDialogFragment<DialogReadBuyChapterBinding>(), View.OnClickListener {
    override val inflate: (LayoutInflater) -> DialogReadBuyChapterBinding
        get() = DialogReadBuyChapterBinding::inflate

    private var openVipClickListener: ((v: PayItemV2?) -> Unit)? = null//开通VIP回调
    private var lookMoreClickListener: ((v: PayItemV2?) -> Unit)? = null//查看更多VIP权益回调
    private var unlockClickListener: (() -> Unit)? = null//购买回调
    private var closeAndClickOutListener: ((v: CouponDetail?) -> Unit)? = null//关闭和点击外部区域 回调 带参
    private var adUnlockListener: (() -> Unit)? = null// 广告解锁
    private var timeJob: Job? = null // 优惠券倒计时job

    private var couponOver: (() -> Unit)? = null // 优惠券过期

    /**
     * Holds 0 or 1. Each userInfo emission sets it from auto_buy, and each toggle click flips it
     * locally before reporting it.
     */
    private var autoBuy = 0 //自动购买
    private var autoBuyClickListener: ((type: Int) -> Unit)? = null//自动购买开关回调
    private var userInfo: UserInfo? = null

    /**
     * Assigning only stores the value until the dialog is added, and init() applies it then. Once
     * added, refreshPayList reloads the adapter and clears the selection.
     */
    private var payList: VipPayItemV2? = null
        set(value) {
            field = value
            refreshPayList()
        }

    /**
     * The page the privilege pager last settled on, compared with the scroll position to tell the
     * scroll direction.
     */
    private var currentItem = 0

    private val adapter: ReadCommodityAdapter by lazy { ReadCommodityAdapter(requireActivity) }

    /**
     * -1 means no coin price, and init() hides the price text in that case.
     */
    private var unlockCoins: Int = -1 // 解锁单章节书币
    private var couponDetail: CouponDetail? = null

    /**
     * Null while nothing is selected, which is always the case right after init or refresh because
     * they set check to -1.
     */
    val payItem get() = if (adapter.check >= 0 && adapter.check < adapter.data.size) adapter.data[adapter.check] else null

    fun setOpenVipClickListener(l: ((v: PayItemV2?) -> Unit)?): ReadBuyDialog {
        openVipClickListener = l
        return this
    }

    fun setLookMoreClickListener(l: ((v: PayItemV2?) -> Unit)?): ReadBuyDialog {
        lookMoreClickListener = l
        return this
    }

    fun setUnlockClickListener(l: (() -> Unit)?): ReadBuyDialog {
        unlockClickListener = l
        return this
    }


    fun setCloseAndClickOutListener(l: ((v: CouponDetail?) -> Unit)?): ReadBuyDialog {
        closeAndClickOutListener = l
        return this
    }

    fun setAutoBuyClickListener(l: ((type: Int) -> Unit)?): ReadBuyDialog {
        autoBuyClickListener = l
        return this
    }

    fun setCommodityList(payList: VipPayItemV2?): ReadBuyDialog {
        this.payList = payList
        return this
    }

    fun setUnlockCoins(unlockCoins: Int): ReadBuyDialog {
        this.unlockCoins = unlockCoins
        return this
    }

    fun setAdUnlockListener(l: (() -> Unit)?): ReadBuyDialog {
        adUnlockListener = l
        return this
    }

    fun setCouponOver(couponOver: (() -> Unit)?): ReadBuyDialog {
        this.couponOver = couponOver
        return this
    }

    /**
     * While showing, this restarts the countdown and passes the coupon to the adapter at once.
     * Otherwise the value is only stored, and onAttach and init() apply it later.
     */
    fun setCouponDetail(coupon: CouponDetail?): ReadBuyDialog {
        couponDetail = coupon
        if (isShowing()) {
            setCountDown(coupon)
            adapter.setCoupon(coupon)
        }
        return this
    }

    override fun init() {
        // The observer is bound to this dialog's views, so it goes when the dialog is dismissed;
        // the next show observes again and gets the latest user data.
        Constant.userInfo.observe(viewLifecycleOwner) {
            userInfo = it.data
            // Views are written only while the fragment is added, but autoBuy below is updated
            // either way.
            if (isAdded) {
                binding.tvBalance.text =
                    String.format(requireActivity.getString(R.string.gold_coin_balance), userInfo?.score.toString())
                binding.ivTick.setImageResource(if (userInfo?.auto_buy == 1) R.mipmap.icon_checked_privacy else R.mipmap.icon_uncheck_privacy)
                // Runs again on every emission because the ad button's visibility depends on
                // whether the user is VIP.
                initAdView()
            }
            userInfo?.let {
                autoBuy = it.auto_buy
            }
        }
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setGravity(Gravity.BOTTOM)
        // With both set, back and outside taps do nothing, so the close button is the only path
        // that reports couponDetail to the caller.
        setCanceledOnTouchOutside(false)
        setDialogCancelable(false)

        val linearLayoutManager = LinearLayoutManager(requireActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rv.layoutManager = linearLayoutManager
        binding.rv.adapter = adapter

        val privilegeAdapter = ReadPrivilegeAdapter(requireActivity)
        binding.rcVipPrivilege.adapter = privilegeAdapter
        binding.rcVipPrivilege.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // initData() builds one page holding four privileges, so the pager and indicator below
        // have a single page.
        privilegeAdapter.set(initData())

        binding.indicatorView.setColor(ContextCompat.getColor(requireContext, R.color._595B5C))
            .setSelectColor(ContextCompat.getColor(requireContext, R.color._31CEF7)).setCount(initData().size)
            .setCurrent(1).setGravity(Gravity.CENTER_HORIZONTAL)

        // Setting check to -1 means no package is preselected, so payItem stays null until the
        // user taps a row.
        payList?.skus?.let {
            adapter.setCheck(-1)
            adapter.set(it)
        }

        binding.tvUnlockPrice.visibility = if (unlockCoins == -1) View.GONE else View.VISIBLE
        binding.tvUnlockPrice.text =
            String.format(requireActivity.getString(R.string.gold_coin_unlock), unlockCoins.toString())

        couponDetail?.let {
            setCountDown(it)
            adapter.setCoupon(it)
        }

    }

    override fun setListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.tvOpen.setOnClickListener(this)
        binding.tvUnlock.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)

        binding.tvBalance.setOnClickListener(this)
        binding.ivTick.setOnClickListener(this)
        binding.tvLookMore.setOnClickListener(this)
        binding.enter.setOnClickListener(this)

        // Tapping a package selects it, passes it to the open-VIP callback and closes the dialog,
        // without needing the tv_open button.
        adapter.setOnItemClick { _, _, data, position ->
            //埋点 锁章开通会员弹框－vip包点击
            VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to data.id))
            with(BaseExtension) { binding.rv.cancelNextAnimation() }
            adapter.check(position)
            openVipClickListener?.invoke(payItem)
            dismiss()
        }

        binding.rcVipPrivilege.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Both offsets are zero only when the page has settled, and that is the only time
                // currentItem is recorded.
                if (positionOffset == 0f && positionOffsetPixels == 0) {
                    currentItem = position
                } else {
                    // 根据滑动方向计算指示器的起止位置
                    var offset = positionOffset
                    val leftPosition: Int
                    val rightPosition: Int
                    // If currentItem is greater than position, the scroll is backward. For
                    // example, currentItem=3 and position=2 give right=3 and left=2, and the
                    // offset is passed unchanged. If position is 1, left wraps to size-2.
                    if (currentItem > position) {
                        rightPosition = position + 1
                        leftPosition = if (position == 1) {
                            initData().size - 2
                        } else {
                            position
                        }
                    } else {
                        // Forward scroll. For example, currentItem=2, position=2 and offset 0.3
                        // give right=2, left=3 and offset 0.7. If position is size-2, left wraps
                        // to 1.
                        rightPosition = position

                        leftPosition = if (position == initData().size - 2) {
                            1
                        } else {
                            position + 1
                        }
                        offset = 1 - offset
                    }
                    // When both ends are equal, no indicator update is sent.
                    if (rightPosition != leftPosition) {
                        binding.indicatorView.onScrolled(rightPosition, leftPosition, offset)
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                //埋点 锁章开通会员弹框－关闭弹框
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "close"))
                closeAndClickOutListener?.invoke(couponDetail)
                dismiss()
            }

            R.id.tv_open -> {
                //埋点 锁章开通会员弹框－确认支付
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "vipPayNow"))
                ViewUtils.delay(binding.tvOpen, 1000L)
                // payItem is null if no package was tapped, so the callback must accept null.
                openVipClickListener?.invoke(payItem)
                dismiss()
            }

            R.id.tv_unlock -> {
                //埋点 锁章解锁弹框－点击解锁
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "payGold"))
                // The coin unlock leaves the dialog open, and the caller decides whether to
                // dismiss it.
                unlockClickListener?.invoke()
            }

            binding.tvAdUnlock.id -> {
                adUnlockListener?.invoke()
            }

            R.id.tv_balance, R.id.iv_tick -> {
                //埋点 锁章开通会员弹框－自动扣费
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "automaticPurchase"))
                // Any value other than 0 becomes 0. The tick icon changes right away, before the
                // callback reports the new value.
                autoBuy = if (autoBuy == 0) 1 else 0
                binding.ivTick.setImageResource(if (autoBuy == 1) R.mipmap.icon_checked_privacy else R.mipmap.icon_uncheck_privacy)
                autoBuyClickListener?.invoke(autoBuy)
            }

            R.id.enter, R.id.tv_look_more -> {
                //埋点 锁章开通会员弹框－会员权益
                lookMoreClickListener?.invoke(payItem)
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "vipBookRights"))
            }
        }
    }

    private fun initAdView() {
        val tradplusAd = Constant.config.tradplusAd
        // The ad button is hidden only when the config exists and the count is 0. A null
        // tradplusAd falls through to the else branch.
        if (tradplusAd != null && tradplusAd.readPageIncentiveVideoNum == 0) { // 广告开关
            binding.tvAdUnlock.visibility = View.GONE
        } else {
            binding.tvAdUnlock.visibility = if (UserUtils.isVip()) View.GONE else View.VISIBLE
            binding.tvAdUnlock.text =
                String.format(requireActivity.getString(R.string.watch_ads_to_unlock_chapters), "${AdConstant.unlockChapter}")
            // The button is always shown for non-VIP users, and its colours depend on whether
            // AdConstant.unlockChapter is above 0.
            if (AdConstant.unlockChapter > 0) {
                binding.tvAdUnlock.setBackgroundColor(BaseExtension.getColor(R.color.DAFFF4))
                binding.tvAdUnlock.setTextColor(BaseExtension.getColor(R.color._36C298))
            } else {
                binding.tvAdUnlock.setBackgroundColor(BaseExtension.getColor(R.color.F5F5F5))
                binding.tvAdUnlock.setTextColor(BaseExtension.getColor(R.color.C2BEC0))
            }
        }
    }

    /**
     * Returns a list of pages, and the indicator count in init() is taken from its size.
     */
    private fun initData(): List<List<VipPrivilege>> {
        val listItem: MutableList<List<VipPrivilege>> = ArrayList()

        val item1: MutableList<VipPrivilege> = ArrayList()

        val names1 =
            mutableListOf(
                getString(R.string.watch_at_will),
                getString(R.string.no_gold_coins_required),
                getString(R.string.fast_update),
                getString(R.string.new_comic_first_look)
            )
        val bgIconList = mutableListOf(
            R.mipmap.icon_vip_rights_0,
            R.mipmap.icon_vip_rights_1,
            R.mipmap.icon_vip_rights_2,
            R.mipmap.icon_vip_rights_3
        )
        // Indexes names1 and bgIconList by the same i, so both lists must keep the same length.
        for (i in 0 until names1.size) {
            item1.add(VipPrivilege(names1[i], bgIconList[i], false))
        }
        listItem.add(item1)
        return listItem
    }

    private fun setCountDown(couponDetail: CouponDetail?) {
        //时间优惠券
        binding.gpCouponTime.visibility =
            if (couponDetail != null && couponDetail.type != 3) View.VISIBLE else View.GONE
        couponDetail?.let {
            // remainTime is read as the expiry instant in epoch seconds. For example, an expiry 90
            // s from now gives baseTime=90.
            var baseTime: Long = (it.remainTime * 1000L - System.currentTimeMillis()) / 1000 //剩余秒数 = 到期时间 - 当前时间
            // Cancelling first stops an earlier loop from writing to the same text views.
            timeJob?.cancel()
            // The job runs on the activity's scope, not the dialog's, so dismiss() has to cancel
            // it explicitly.
            timeJob = requireActivity.lifecycleScope.launch {
                // Example: baseTime=3725 gives 3725/3600=1 hour, 125/60=2 minutes and 3725%60=5
                // seconds, shown as 01:02:05.
                while (baseTime >= 0) {
                    // Leaving the loop here keeps baseTime at 0 or above, so the expiry step below
                    // is skipped.
                    if (requireActivity.isFinishing) break
                    val diffHour: Long = baseTime / 3600
                    val diffMTime: Long = baseTime % 3600
                    val diffMinute: Long = diffMTime / 60
                    val diffSecond: Long = baseTime % 60

                    val h = if (diffHour > 9) "$diffHour" else "0$diffHour"
                    val m = if (diffMinute > 9) "$diffMinute" else "0$diffMinute"
                    val s = if (diffSecond > 9) "$diffSecond" else "0$diffSecond"

                    binding.hour.text = h
                    binding.minute.text = m
                    binding.second.text = s

                    baseTime--
                    delay(1000)
                }
                // Only reached once the count has run past 0, which fires couponOver and hides the
                // timer group.
                if (baseTime < 0) {
                    couponOver?.invoke()
                    binding.gpCouponTime.visibility = View.GONE
                }
            }
        }
    }

    private fun refreshPayList() {
        payList?.skus?.let {
            // Before the dialog is added, only the stored payList matters, because init() loads
            // it.
            if (isAdded) {
                adapter.setCheck(-1)
                adapter.set(it)
            }
        }
    }

    override fun dismiss() {
        // Stops the countdown coroutine from writing to this dialog's views after it is gone.
        timeJob?.cancel()
        timeJob = null
        super.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hands the stored coupon to the adapter before the views exist. The value may be null.
        adapter.setCoupon(couponDetail)
    }

    override fun showNow(manager: FragmentManager) {
        //埋点 锁章开通会员弹框－弹窗显示
        VolcanoUtils.readPageShow(mapOf("lockVipPopShow" to "showSuccess"))
        super.showNow(manager)
    }

}
