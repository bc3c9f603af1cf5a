/*
 * Purchase flow shared by the pay screens. Subclasses call initPay first and supply payLocation.
 * pay(id) records the product, makes sure the cashier desk in Constant.orderDesk is loaded, then
 * picks the pay channel directly or through PayDialog, and doPay asks the view model for an order.
 * The order goes to SynoVoPay. Its result goes to PayHelper.processPaymentResults together with a
 * callback that refreshes the user and queries the order. A confirmed order shows the success
 * dialog, reports the sale, posts event 120 and calls onPaid. payId, payType and waitingDesk carry
 * the state between these steps.
 */
package com.obtario.reader.gpen.mvvm.view.activity

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.helper.PayHelper
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.DialogLoadingBinding
import com.obtario.reader.gpen.mvvm.contract.PayContract
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayItem
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.model.bean.PayRecommendComic
import com.obtario.reader.gpen.mvvm.model.bean.transformOrder
import com.obtario.reader.gpen.mvvm.view.utils.MultiplexDialog
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.view.widget.dialog.PayDialog
import com.obtario.reader.gpen.mvvm.viewmodel.PayViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserRefreshViewModelImpl
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.synovo.pay.SynoVoPay

/**
 * 钱包、VIP页、升级SVIP页共用的支付流程：选择支付渠道 -> 下单 -> SynoVoPay -> 查询订单结果。
 */
abstract class BasePayActivity<VB : ViewBinding> : BaseActivity<VB>(), PayContract.PayView,
    UserContract.UserRefreshView {

    /**
     * Lazy, so the view model is created on first use; build links this activity, whose PayView
     * callbacks below receive the answers.
     */
    protected val payViewModel: PayContract.PayViewModel by lazy {
        ViewModelProvider(this)[PayViewModelImpl::class.java].apply {
            build(this@BasePayActivity)
        }
    }

    protected val userViewModel: UserContract.UserRefreshViewModel by lazy {
        ViewModelProvider(this)[UserRefreshViewModelImpl::class.java].apply {
            build(this@BasePayActivity)
        }
    }

    protected val loadingDialog: FastDialogFragment<DialogLoadingBinding> by lazy {
        MultiplexDialog.loadingDialog()
    }

    private val payDialog: PayDialog by lazy {
        // The dialog's click stores the chosen channel before doPay, because doPay reads payType.
        PayDialog(this).setOnClickListener { payType, comicId, _ ->
            this.payType = payType
            doPay(comicId)
        }
    }

    protected var from = ""
    protected var comicId: String? = null
    private var payType: OrderDesk? = null
    private var payId: String? = null
    /**
     * True only while pay is waiting for a desk load it started itself. A desk answer triggered by
     * initPay leaves it false and is ignored.
     */
    private var waitingDesk = false
    /**
     * Filled by getRecommendations and handed to the success dialog; it stays null until a 200
     * answer arrives.
     */
    private var recommendList: List<PayRecommendComic>? = null

    /**
     * 页面名，用于支付成功埋点
     */
    abstract val payLocation: String

    protected fun initPay() {
        from = intent.getStringExtra("from") ?: ""
        comicId = intent.getStringExtra("comicId")
        // Starts a desk load only when no desk is loaded yet; recommendations are requested every
        // time.
        if (Constant.orderDesk.isNullOrEmpty()) payViewModel.cashierDesk()
        payViewModel.getRecommendations()
    }

    /**
     * 为商品选择支付渠道后下单；收银台还没加载时先加载
     */
    protected fun pay(id: String) {
        payId = id
        val orders = Constant.orderDesk
        // No desk yet: mark the wait and reload it. cashierDesk calls pay again with the stored
        // payId when the answer arrives.
        if (orders.isNullOrEmpty()) {
            waitingDesk = true
            payViewModel.cashierDesk()
            return
        }
        // With several channels the user picks one in PayDialog; with exactly one, orders[0] is
        // used without asking.
        if (orders.size > 1) {
            payDialog.setComicId(comicId).show(supportFragmentManager)
        } else {
            payType = orders[0]
            doPay(comicId)
        }
    }

    private fun doPay(comicId: String?) {
        // Nothing happens until a product id has been stored by pay.
        payId?.let {
            loadingDialog.showNow(supportFragmentManager)
            payViewModel.pay(it, payType?.type.toString(), comicId)
        }
    }

    override fun cashierDesk(bean: Bean<List<OrderDesk>>) {
        // The flag is cleared first. An empty desk then shows the server message; a loaded desk
        // resumes the purchase.
        if (waitingDesk) {
            waitingDesk = false
            if (Constant.orderDesk.isNullOrEmpty()) showDefaultToast(bean.msg) else payId?.let { pay(it) }
        }
    }

    override fun pay(bean: Bean<GooglePayItem>) {
        // Closes the loading dialog opened in doPay before either branch runs.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // A 200 answer with no data shows create_order_failed; any other code shows the server's
        // message.
        if (bean.code == 200) {
            bean.data?.let { item ->
                item.detail = payType?.detail
                SynoVoPay.pay(this, item.transformOrder()) { result ->
                    PayHelper.processPaymentResults(result, {
                        userViewModel.refreshUser()
                        payViewModel.orderResult(result.serverOrderId.toString())
                    })
                }
            } ?: showDefaultToast(getString(R.string.create_order_failed))
        } else {
            showDefaultToast(bean.msg)
        }
    }

    override fun orderResult(bean: Bean<GooglePayResult>) {
        if (bean.code == 200) {
            bean.data?.let { result ->
                MultiplexDialog.payVipSuccessDialog(result, recommendList).showNow(supportFragmentManager)
                // The payChannel key carries the gender from Constant.gender: 1 sends male, any
                // other value sends female.
                VolcanoUtils.paySuccess(
                    mapOf(
                        "bookPaySuccess" to comicId,
                        "packPrice" to result.price.toString(),
                        "payLocation" to payLocation,
                        "payChannel" to if (Constant.gender == 1) "male" else "female",
                        "currency" to result.currency.toString(),
                        "payType" to payType?.type.toString()
                    )
                )
                // Posts event 120 with no payload after each confirmed order.
                EventUtils.post(BaseEvent(120, null))
                // Runs after the success dialog and the report, so a subclass override sees both
                // already done.
                onPaid(result)
            }
        } else {
            showDefaultToast(bean.msg)
        }
    }

    /**
     * 订单确认到账后调用
     */
    protected open fun onPaid(result: GooglePayResult) {}

    override fun getRecommendations(bean: Bean<List<PayRecommendComic>>) {
        if (bean.code == 200) {
            // A non-200 answer keeps the previous list.
            recommendList = bean.data
        }
    }

    /**
     * Any failed request only closes the loading dialog.
     */
    override fun onFail(e: Throwable) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }
}
