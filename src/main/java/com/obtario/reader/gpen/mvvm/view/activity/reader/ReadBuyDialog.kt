/*
 * Bottom-anchored dialog offering three ways past a chapter paywall: a coin unlock, a VIP package
 * from a selectable list, and an auto-buy toggle, plus an optional coupon countdown. Callers
 * configure it through chained setters before showing it; the package and coupon setters also push
 * to the views if the dialog is already added. init observes user data, applies window behaviour
 * and binds the stored packages and coupon, then setListeners fills texts and wires clicks.
 * onClick and the adapter's item click send analytics, hand the choice to the caller's callbacks
 * and usually dismiss.
 */
package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogReadBuyChapterV2Binding
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.view.activity.UpdateToSVipActivity
import com.obtario.reader.gpen.mvvm.view.adapter.ReadCommodityAdapter
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseDialogFragment
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.TimeUtils
import com.melvitix.tools.utils.toast
import com.melvitix.tools.utils.ViewUtils

class ReadBuyDialog : BaseDialogFragment<DialogReadBuyChapterV2Binding>() {
    override val inflate: (LayoutInflater) -> DialogReadBuyChapterV2Binding =
        DialogReadBuyChapterV2Binding::inflate

    enum class UIStatus {
        NORMAL,// 正常状态
        ADVANCE_CHAPTER// 提前观看VIP漫画章节
    }

    private val adapter by lazy { ReadCommodityAdapter(requireActivity) }

    private var buyChapterList: ChapterList? = null
    private var comic: Comic? = null
    private var payList: VipPayItemV2? = null
    private var userInfo: UserInfo? = null
    /**
     * Auto-buy flag as 0 or 1, seeded from the observed user's auto_buy and flipped locally on
     * each tap of the balance or tick.
     */
    private var autoBuy: Int = 0
    private var couponOver: (() -> Unit)? = null
    private var openVipClickListener: ((PayItemV2) -> Unit)? = null
    private var lookMoreClickListener: (() -> Unit)? = null
    private var unlockClickListener: (() -> Unit)? = null
    private var buyWholeClickListener: ((PayItemV2) -> Unit)? = null
    private var autoBuyClickListener: ((Int) -> Unit)? = null
    /**
     * Invoked only from the close button with the current coupon, because init turns off
     * outside-touch and back cancellation.
     */
    private var closeAndClickOutListener: ((CouponDetail?) -> Unit)? = null

    // 优惠券相关数据
    private var couponDetail: CouponDetail? = null
    /**
     * These stay null until setCountDown runs with a non-null coupon; nothing in this class
     * invokes them.
     */
    var onTick: ((String, String, String) -> Unit)? = null
    var onFinish: (() -> Unit)? = null

    /**
     * -1 means no chapter price was supplied, which makes changeUIStatus hide the price text.
     */
    private var unlockCoins = -1

    /**
     * Package at the adapter's checked index; getOrNull yields null for an empty list or
     * out-of-range index, and every caller skips its callback in that case.
     */
    private val payItem get() = adapter.data.getOrNull(adapter.check)

    fun setComicDetail(comic: Comic): ReadBuyDialog {
        this.comic = comic
        return this
    }

    // 设置商品
    fun setCommodityList(payList: VipPayItemV2?): ReadBuyDialog {
        this.payList = payList
        // Before the dialog is added there is no binding, so the list is only stored and init
        // applies it later.
        if (isAdded) setPayList(payList)
        return this
    }

    // 添加优惠券
    fun setCouponDetail(coupon: CouponDetail?): ReadBuyDialog {
        couponDetail = coupon
        if (isAdded) setCoupon(coupon)
        return this
    }

    // 设置章节
    fun setNeedBuyChapter(buyChapterList: ChapterList) = also {
        // Read only in setListeners, so this must be called before showing; later calls do not
        // refresh the price text.
        unlockCoins = buyChapterList.price
        this.buyChapterList = buyChapterList
    }

    // 设置优惠券过期回调
    fun onCouponOverListener(couponOver: (() -> Unit)?) = also { this.couponOver = couponOver }

    // 点击开通Vip并选择充值的套餐时回调
    fun onOpenVipClickListener(l: ((PayItemV2) -> Unit)?) = also {
        openVipClickListener = l
    }

    // 看看更多权益
    fun onLookMoreClickListener(l: (() -> Unit)?) = also {
        lookMoreClickListener = l
    }

    // 点击解锁触发
    fun onUnlockClickListener(l: (() -> Unit)?) = also { unlockClickListener = l }

    // 点击成为vip整部解锁
    fun onBuyWholeClickListener(l: ((PayItemV2) -> Unit)?) = also { buyWholeClickListener = l }


    fun onCloseAndClickOutListener(l: ((CouponDetail?) -> Unit)?) =
        also { closeAndClickOutListener = l }

    // 点击自动购买，返回0为不自动购买，1为自动购买
    fun onAutoBuyClickListener(l: ((Int) -> Unit)?) = also { autoBuyClickListener = l }

    override fun init() {
        // This observer is tied to the dialog's views, so it goes when the dialog is dismissed;
        // the next show observes again and gets the latest user data.
        Constant.userInfo.observe(viewLifecycleOwner) {
            userInfo = it.data
            if (isAdded) {
                // A missing user or score shows 0.
                binding.tvBalance.text = "CoinBalance：${userInfo?.score ?: 0}"
                binding.ivTick.setImageResource(if (userInfo?.auto_buy == 1) R.mipmap.icon_checked_privacy else R.mipmap.icon_uncheck_privacy)
            }
            // Keeps the toggle state in step with the server value, so the next tap flips from
            // what the user data says.
            if (userInfo != null) autoBuy = userInfo!!.auto_buy
        }
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setGravity(Gravity.BOTTOM)
        // With both cancellation paths off, the dialog closes only through the close button or an
        // action that calls dismiss.
        setCanceledOnTouchOutside(false)
        setDialogCancelable(false)
        // The adapter is attached before setPayList and setCoupon so their data lands in the bound
        // list.
        binding.rv.adapter = adapter
        setPayList(payList)
        setCoupon(couponDetail)
    }

    override fun setListeners() {
        // Ordinary VIPs see the SVIP text, matching the upgrade route in onClick.
        binding.tvOpen.text =
            if (UserUtils.isOrdinaryVip()) getString(R.string.open_svip_now) else getString(R.string.open_vip_now)
        binding.title.text =
            if (buyChapterList?.isAheadChapter() == 1) getString(R.string.gold_coins_unlock_this_chapter) else getString(
                R.string.open_vip_to_unlock_the_comics
            )
        changeUIStatus()
        binding.ivClose.setOnClickListener(this)
        binding.tvOpen.setOnClickListener(this)
        binding.tvUnlock.setOnClickListener(this)
        binding.tvBalance.setOnClickListener(this)
        binding.ivTick.setOnClickListener(this)
        binding.tvLookMore.setOnClickListener(this)
        binding.enter.setOnClickListener(this)
        adapter.setOnItemClick { _, _, data, position ->
            if (TimeUtils.isFastClick()) {
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to data.id))
                with(BaseExtension) { binding.rv.cancelNextAnimation() }
                adapter.check(position)
                payItem?.let { openVipClickListener?.invoke(it) }
                dismiss()
            }
        }
    }

    /**
     * Formats the coin price into gold_coin_unlock, e.g. a chapter price of 30 inserts "30"; the
     * text is hidden when unlockCoins is still -1.
     */
    private fun changeUIStatus() {
        // 金币解锁价格，未设置价格时隐藏
        binding.tvUnlockPrice.visibility = if (unlockCoins == -1) View.GONE else View.VISIBLE
        binding.tvUnlockPrice.text = String.format(
            requireActivity.getString(R.string.gold_coin_unlock),
            unlockCoins.toString()
        )

        binding.tvUnlockPrice.visibility = if (unlockCoins == -1) View.GONE else View.VISIBLE
        binding.tvUnlockPrice.text = String.format(requireActivity.getString(R.string.gold_coin_unlock),unlockCoins.toString())
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // 关闭弹窗
            R.id.iv_close -> {
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "close"))
                closeAndClickOutListener?.invoke(couponDetail)
                dismiss()
            }

            // 开通Vip，普通订阅Vip跳转到升级SVip页
            R.id.tv_open -> {
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "vipPayNow"))
                with(ViewUtils) { binding.tvOpen.delay(1000L) }
                // Subscriber ordinary VIPs go to the SVIP upgrade screen instead of the package
                // callback; setPayList leaves the list untouched for the same users.
                if (Constant.user?.isSubscriberVip() == 1 && UserUtils.isOrdinaryVip()) {
                    ActivityUtils.getCurrentActivity()?.let {
                        it.startActivity(Intent(it, UpdateToSVipActivity::class.java))
                    }
                } else payItem?.let { openVipClickListener?.invoke(it) }
                dismiss()
            }

            // 解锁
            R.id.tv_unlock -> {
                with(ViewUtils) { binding.tvUnlock.delay(1000L) }
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "payGold"))
                // An SVIP-only chapter opened by a non-SVIP user only gets a toast and the dialog
                // stays open; any other case unlocks and dismisses.
                if (buyChapterList?.isSVip() == 1 && UserUtils.isSVip().not()) {
                    toast(getString(R.string.Bab_yang_dapat_dibaca_SVIP))
                } else {
                    unlockClickListener?.invoke()
                    dismiss()
                }
            }

            // 金币余额、自动购买
            R.id.tv_balance, R.id.iv_tick -> {
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "automaticPurchase"))
                // Any non-zero value becomes 0, so 0 becomes 1 and 1 becomes 0; the icon updates
                // at once and the callback receives the new value.
                autoBuy = when (autoBuy) {
                    0 -> 1
                    else -> 0
                }
                binding.ivTick.setImageResource(if (autoBuy == 1) R.mipmap.icon_checked_privacy else R.mipmap.icon_uncheck_privacy)
                autoBuyClickListener?.invoke(autoBuy)
            }

            // 查看更多权益
            R.id.tv_look_more, R.id.enter -> {
                // This action does not dismiss the dialog.
                lookMoreClickListener?.invoke()
                VolcanoUtils.readPageClick(mapOf("lockVipPopClick" to "vipBookRights"))
            }
        }
    }

    // 设置商品
    private fun setPayList(list: VipPayItemV2?) {
        // A null list or a subscriber ordinary VIP leaves the adapter as it is.
        if (list == null || (Constant.user?.isSubscriberVip() == 1
                        && UserUtils.isOrdinaryVip())
        ) return
        // isRenewal() == 1 picks the subscription packages, anything else the regular skus; a null
        // choice skips the update.
        val commodityList = if (list.isRenewal() == 1) list.subscription else list.skus
        commodityList?.let {
            // Comparing copies sorted by id avoids resetting rows when the same packages arrive in
            // another order, e.g. [B, A] against [A, B]; the selection still goes back to the
            // first row every time.
            if (adapter.data.sortedBy { i -> i.id } != it.sortedBy { i -> i.id }) adapter.set(it)
            adapter.check(0)
        }
    }

    // 设置优惠券
    private fun setCoupon(coupon: CouponDetail?) {
        setCountDown(coupon)
        adapter.setCoupon(coupon)
    }

    private fun setCountDown(couponDetail: CouponDetail?) {
        // The countdown group shows only for a non-null coupon whose type is not 3.
        binding.gpCouponTime.visibility =
            if (couponDetail != null && couponDetail.type != 3) View.VISIBLE else View.GONE
        if (couponDetail == null) return
        onTick = { hour, minute, second ->
            binding.hour.text = hour
            binding.minute.text = minute
            binding.second.text = second
        }
        // Tells the caller the coupon ran out before hiding the countdown.
        onFinish = {
            couponOver?.invoke()
            binding.gpCouponTime.visibility = View.GONE
        }
    }

    override fun showNow(manager: FragmentManager) {
        // Ahead chapters log a page-show event with the work id; others log a popup-show event
        // whose couponVersion becomes the string "null" when there is no coupon, since toString is
        // called on a nullable value.
        if (buyChapterList?.isAheadChapter() == 1) {
            VolcanoUtils.pageShow("newPagePayShow", "${buyChapterList?.work_id}")
        } else {
            VolcanoUtils.readPageShow(
                mapOf(
                    "lockVipPopShow" to "showSuccess",
                    "couponVersion" to couponDetail?.dumpType.toString()
                )
            )
        }
        // Analytics are logged before the base class shows the dialog.
        super.showNow(manager)
    }
}
