/*
 * Lets a subscriber upgrade to SVIP, paying through BasePayActivity's pay. Init asks for upgrade
 * info. A 200 answer carrying an id is stored, shown as the price and opens the confirm dialog at
 * once. Any other answer, or a failure, falls back to fetching a direct SVIP pay item. The upgrade
 * button opens the dialog when upgrade info exists, and otherwise pays for the SVIP item directly.
 * The dialog's confirm button calls upgrade.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ActivityUpdateToSvipBinding
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.obtario.reader.gpen.mvvm.model.bean.UpgradeSVipDetail
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.view.widget.dialog.ReadUpgradeSVipDialog
import com.melvitix.tools.bean.Bean

/**
 * 普通订阅VIP升级SVIP：按剩余天数折算的升级价；查不到升级信息时改为直接购买SVIP。
 */
class UpdateToSVipActivity : BasePayActivity<ActivityUpdateToSvipBinding>() {

    override val inflate: (LayoutInflater) -> ActivityUpdateToSvipBinding = ActivityUpdateToSvipBinding::inflate

    override val payLocation = "upgradeSVip"

    /**
     * Set only when the upgrade info carries an id; whether it is present chooses between the
     * dialog path and direct payment.
     */
    private var upgradeDetail: UpgradeSVipDetail? = null
    /**
     * The fallback item, loaded only when no upgrade info is available.
     */
    private var sVipItem: PayItem? = null

    private val upgradeDialog: ReadUpgradeSVipDialog by lazy {
        // Created once, so its confirm listener is set a single time.
        ReadUpgradeSVipDialog().apply { setConfirmBtnClick { upgrade() } }
    }

    override fun init() {
        initPay()
        binding.include.tvIncludeTitle.text = getString(R.string.time_limited_upgrade_title)
        VolcanoUtils.pageShow("readUpgradePageShow", from)
        payViewModel.getUpgradeSVipInfo()
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener(this)
        binding.tvUpgrade.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_include_title_back -> finish()
            // With upgrade info present, the dialog asks for confirmation first; otherwise payment
            // starts straight away.
            R.id.tv_upgrade -> if (upgradeDetail != null) showUpgradeDialog() else upgrade()
        }
    }

    private fun showUpgradeDialog() {
        // Does nothing before upgrade info has arrived.
        upgradeDetail?.let {
            upgradeDialog.setUpgradeSVipDetail(it)
            upgradeDialog.showNow(supportFragmentManager)
        }
    }

    private fun upgrade() {
        // Pays with the upgrade id when there is one, otherwise with the SVIP item's id. If
        // neither has loaded yet, the tap does nothing.
        upgradeDetail?.id?.let { pay(it) } ?: sVipItem?.let { pay(it.id) }
    }

    override fun getUpgradeSVipInfo(bean: Bean<UpgradeSVipDetail>) {
        val detail = bean.data
        // An answer without an id is treated like a failure, because an upgrade without an id
        // cannot be paid for.
        if (bean.code == 200 && detail?.id != null) {
            upgradeDetail = detail
            binding.tvPrice.text = String.format(getString(R.string.svip_upgrade_need_price), detail.price.toString())
            // The dialog opens by itself as soon as the upgrade info arrives.
            showUpgradeDialog()
        } else {
            payViewModel.directPaymentToSVip()
        }
    }

    override fun getUpgradeSVipInfoFailed(e: Throwable) {
        // A failed request takes the same fallback as a refused one.
        payViewModel.directPaymentToSVip()
    }

    override fun directPaymentToSVip(bean: Bean<PayItem>) {
        if (bean.code == 200) {
            bean.data?.let {
                sVipItem = it
                // Missing fields become empty strings. For example, title "SVIP", symbol "$" and
                // price 9.99 give "SVIP $9.99".
                binding.tvPrice.text = "${it.title ?: ""} ${it.symbol ?: ""}${it.price ?: ""}"
            }
        } else {
            showDefaultToast(bean.msg)
        }
    }
}
