/*
 * Shows the VIP purchase screen, with plans, coupon and rights rendered by VipPageAdapterV2 and
 * paid for through BasePayActivity.pay. Init starts two requests, plans plus coupon and the user's
 * rights, and their answers can arrive in either order. showList renders once plans are present
 * and fills a plan's empty rights from the user's rights. vipRights renders again if the rights
 * arrive after plans that lack them. payItem holds the selected plan, and a completed payment
 * reloads plans and coupon.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityVipBinding
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.VipRights
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.view.adapter.VipPageAdapterV2
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.viewmodel.UserVipRightsViewModelImpl
import com.melvitix.tools.bean.Bean

/**
 * VIP开通页：权益、套餐（含优惠券折扣）、用户评价
 */
class VipActivity : BasePayActivity<ActivityVipBinding>(), UserContract.UserVipRightsView {

    override val inflate: (LayoutInflater) -> ActivityVipBinding = ActivityVipBinding::inflate

    override val payLocation = "vipPage"

    /**
     * Created lazily, and build is given this activity as its view.
     */
    private val rightsViewModel: UserContract.UserVipRightsViewModel by lazy {
        ViewModelProvider(this)[UserVipRightsViewModelImpl::class.java].apply {
            build(this@VipActivity)
        }
    }

    private val adapter by lazy { VipPageAdapterV2(activity).also { it.activity = this } }

    /**
     * The last plan list received; showList does nothing while this is null.
     */
    private var payList: VipPayItemV2? = null
    private var coupon: CouponDetail? = null
    private var rights: VipRights? = null
    /**
     * The plan the pay button buys. showList resets it to a default plan, and taps in the adapter
     * replace it.
     */
    private var payItem: PayItemV2? = null

    override fun init() {
        initPay()
        binding.include.tvIncludeTitle.text = getString(R.string.vip_page_title)
        binding.rv.layoutManager = LinearLayoutManager(activity)
        binding.rv.adapter = adapter
        VolcanoUtils.pageShow("vipPageShow", from)
        payViewModel.getAllVipListAndCoupon()
        rightsViewModel.vipRights()
    }

    override fun setListeners() {
        binding.include.ivIncludeTitleBack.setOnClickListener(this)
        binding.tvPay.setOnClickListener(this)
        // 选中套餐；再次点击同一套餐直接支付
        adapter.onItemClickListener = { item, again ->
            payItem = item
            if (again) pay(item.id)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_include_title_back -> finish()
            // The tap does nothing while no plan is selected.
            R.id.tv_pay -> payItem?.let {
                VolcanoUtils.pageClick("vipPayNow", it.id)
                pay(it.id)
            }
        }
    }

    override fun getAllVipListAndCoupon(beanList: List<Bean<*>>) {
        // beanList mixes the plan answer with the coupon answer, so the plan bean is found by its
        // data type.
        val list = beanList.firstOrNull { it.code == 200 && it.data is VipPayItemV2 }
        if (list == null) {
            // Shows the message of the first non-200 bean, and leaves the screen unfilled.
            showDefaultToast(beanList.firstOrNull { it.code != 200 }?.msg)
            return
        }
        payList = list.data as VipPayItemV2
        // Takes the first CouponDetail found, whatever its bean's code; the result is null when
        // there is no coupon.
        coupon = beanList.firstNotNullOfOrNull { it.data as? CouponDetail }
        // Shared globally; WalletActivity reads Constant.coupon's type to choose which coin packs
        // to list.
        Constant.coupon = coupon
        showList()
    }

    private fun showList() {
        val list = payList ?: return
        // 套餐没有带权益时，用用户的会员权益
        if (list.rights.isNullOrEmpty()) rights?.let { list.rights = it.vipRights + it.specialRights }
        adapter.setVipList(list)
        adapter.setCoupon(coupon)
        // With isRenewal 1 the default is the first subscription plan, otherwise the first sku.
        // The result is null if that list is null or empty.
        payItem = (if (list.isRenewal == 1) list.subscription else list.skus)?.firstOrNull()
    }

    override fun vipRights(bean: Bean<VipRights>) {
        if (bean.code == 200) {
            rights = bean.data
            // Renders again only when the plans still lack rights; if the plans have not arrived
            // yet, showList returns at once.
            if (payList?.rights.isNullOrEmpty()) showList()
        }
    }

    override fun onPaid(result: GooglePayResult) {
        // Reloads after payment so the page reflects the new membership and any coupon change.
        payViewModel.getAllVipListAndCoupon()
    }

    override fun onFail(e: Throwable) {
        // The qualified super selects BasePayActivity's failure handling.
        super<BasePayActivity>.onFail(e)
    }
}
