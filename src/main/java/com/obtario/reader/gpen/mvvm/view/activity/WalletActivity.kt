/*
 * Shows the coin balance and the coin packs, paid for through BasePayActivity.pay. The balance is
 * drawn from the cached user at once and is replaced when refreshUser answers. The pack list is
 * requested with a type derived from the global coupon. After every completed payment the list is
 * requested again by the same rule.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityWalletBinding
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.view.adapter.WalletAdapter
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.melvitix.tools.bean.Bean

/**
 * 钱包：金币余额和金币充值包
 */
class WalletActivity : BasePayActivity<ActivityWalletBinding>() {

    override val inflate: (LayoutInflater) -> ActivityWalletBinding = ActivityWalletBinding::inflate

    override val payLocation = "wallet"

    /**
     * Lays the packs out in the three-column grid set in init.
     */
    private val adapter by lazy { WalletAdapter(activity) }

    /**
     * 充值包类型随当前优惠券类型变化
     */
    private val payListType: Int
        get() = when (Constant.coupon?.type) {
            // Recomputed on every read, so a coupon changed elsewhere applies to the next request.
            // For example, coupon type 2 gives 12, while no coupon or any other type gives 1.
            1 -> 11
            2 -> 12
            3 -> 13
            else -> 1
        }

    override fun init() {
        initPay()
        binding.include.tvIncludeTitle.text = getString(R.string.my_gold_coins)
        binding.rv.layoutManager = GridLayoutManager(activity, 3)
        binding.rv.adapter = adapter
        // The cached balance shows right away, before the refresh answers.
        showBalance(Constant.user)
        VolcanoUtils.pageShow("walletShow", from)
        payViewModel.getPayList(payListType)
        userViewModel.refreshUser()
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener(this)
        adapter.setOnItemClick { _, _, item, _ ->
            VolcanoUtils.pageClick("walletPayClick", item.id)
            pay(item.id)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_include_title_back -> finish()
        }
    }

    private fun showBalance(user: UserInfo?) {
        // Shows 0 when the user or their score is null.
        binding.tvBalance.text = "${user?.score ?: 0}"
    }

    override fun getPayList(bean: Bean<List<PayItem>>) {
        if (bean.code == 200) {
            // Null data shows an empty grid.
            adapter.set(bean.data ?: listOf())
        } else {
            showDefaultToast(bean.msg)
        }
    }

    override fun refreshUser(bean: Bean<UserInfo>) {
        // A refresh without data resets the shown balance to 0.
        showBalance(bean.data)
    }

    // 首充奖励只有一次，到账后重新拉取充值包
    override fun onPaid(result: GooglePayResult) {
        // Uses the coupon type current at that moment.
        payViewModel.getPayList(payListType)
    }
}
