/*
 * Shows a bottom-anchored dialog on the reading page that offers an upgrade to SVIP, with a list
 * of four privileges and a sentence stating the price with the price enlarged. The caller passes
 * in the detail, a confirm callback and a dismiss callback through the setters. The detail must be
 * set before init runs, since init reads it only once. The close button, an outside touch and the
 * confirm button each report a page-click event and then go through the overridden dismiss, so the
 * dismiss callback runs on every one of these exits.
 */
package com.obtario.reader.gpen.mvvm.view.widget.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogTimeLimitedUpgradeVipBinding
import com.obtario.reader.gpen.mvvm.model.bean.UpgradeSVipDetail
import com.obtario.reader.gpen.mvvm.model.bean.VipPrivilege
import com.obtario.reader.gpen.mvvm.view.adapter.VipRightsAdapter
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.melvitix.tools.base.BaseDialogFragment
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.widget.span.SpanUtils

/**
 * 描述：阅读页升级SVip的弹出框
 */

class ReadUpgradeSVipDialog :
    BaseDialogFragment<DialogTimeLimitedUpgradeVipBinding>() {

    override val inflate: (LayoutInflater) -> DialogTimeLimitedUpgradeVipBinding = DialogTimeLimitedUpgradeVipBinding::inflate

    /**
     * Read only by initSpannableString; if it is still null when init runs, the price text becomes
     * the string "null".
     */
    private var upgradeSVipDetail: UpgradeSVipDetail? = null

    /**
     * Invoked only from the upgrade button, after dismiss has already run.
     */
    private var confirmBtnClick: (() -> Unit)? = null

    private var dismissBlock: (() -> Unit)? = null


    override fun init() {
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        setGravity(Gravity.BOTTOM)
        // The outside-touch handler reports the same quit event as the close button before
        // dismissing.
        setOnTouchOutside {
            VolcanoUtils.pageClick(
                "readUpgradePageClick",
                "quitUpdate"
            )
            dismiss()
        }
        // Default cancellation on outside touch and back is turned off, so the dialog closes
        // through the handlers here, which report an event before calling dismiss.
        setCanceledOnTouchOutside(false)
        setDialogCancelable(false)

        initRights()

        initSpannableString()
    }


    override fun setListeners() {
        binding.tvUpgradeBtn.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                VolcanoUtils.pageClick(
                    "readUpgradePageClick",
                    "quitUpdate"
                )
                dismiss()
            }

            R.id.tv_upgrade_btn -> {
                VolcanoUtils.pageClick(
                    "readUpgradePageClick",
                    "payNowclick"
                )
                // Dismiss runs first, so dismissBlock is invoked before confirmBtnClick.
                dismiss()
                confirmBtnClick?.let {
                    it.invoke()
                }
            }
        }
    }

    fun setUpgradeSVipDetail(detail: UpgradeSVipDetail) {
        this.upgradeSVipDetail = detail
    }

    fun setConfirmBtnClick(click: () -> Unit) {
        this.confirmBtnClick = click
    }

    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }

    /**
     * Each exit in this class routes through here, so dismissBlock fires after the fragment is
     * dismissed no matter which control closed it.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.let { it() }
    }


    /**
     * SVIP权益
     */
    private fun initRights() {
        // The first three privileges are always added with the flag true; the fourth, chosen
        // below, is added with false.
        val vipRights = ArrayList<VipPrivilege>()
        vipRights.add(
            VipPrivilege(
                getString(R.string.read_comics_for_free_for_life),
                R.mipmap.icon_svip_all_free,
                true
            )
        )
        vipRights.add(
            VipPrivilege(
                getString(R.string.distinguished_svip_title),
                R.mipmap.icon_svip_slog,
                true
            )
        )

        vipRights.add(
            VipPrivilege(
                getString(R.string.no_ads_for_vip),
                R.mipmap.icon_svip_no_ads_white,
                true
            )
        )

        // 福利开关决定第四项权益：福利视频或快速更新
        if (Constant.config.welfare == 1) {
            // Only welfare == 1 gives the video entry; any other value, including 0, falls through
            // to the fast-update entry.
            vipRights.add(
                VipPrivilege(
                    getString(R.string.welfare_video_to_watch_for_free),
                    R.mipmap.icon_svip_video,
                    false
                )
            )
        } else {
            vipRights.add(
                VipPrivilege(
                    getString(R.string.fast_update),
                    R.mipmap.icon_svip_fast_update_version,
                    false
                )
            )
        }


        val vipRightsAdapter = VipRightsAdapter(requireActivity)
        binding.rvSvipRights.adapter = vipRightsAdapter
        vipRightsAdapter.set(vipRights)
    }

    /**
     * 设置  SVIP升级所需的价格
     */
    private fun initSpannableString() {
        // SVIP升级所需的价格
        val priceText = upgradeSVipDetail?.price.toString()

        // The price string is put into the localized template, e.g. a price of 9.99 yields a
        // sentence containing "9.99". setFontStyle then styles that same substring at
        // SizeUtils.getPx(28), with style 1 and no underline.
        val needBuyPrice = String.format(
            requireActivity.getString(R.string.svip_upgrade_need_price),
            priceText
        )
        SpanUtils.toSpannableString(needBuyPrice) {
            with(SpanUtils) {
                setFontStyle(
                    priceText,
                    fontSize = SizeUtils.getPx(28),
                    style = 1,
                    isUnderline = false
                )
            }
        }.also { SpanUtils.load(it, binding.tvPriceNeedTitle) }

    }

}
