/*
 * Connects the payment screens to PayModel. Most overrides run one model call through the base
 * launcher chain and send failures to view.onFail. Some store a successful Bean in a private
 * BaseLiveData, which init observes and forwards to the view; the last three methods call the view
 * directly instead. getAllVipListAndCoupon skips the model: it builds its own Retrofit services,
 * runs three requests in parallel and delivers the results on the main thread. pay and cashierDesk
 * also touch shared state, an order event and Constant.orderDesk.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.contract.PayContract
import com.obtario.reader.gpen.mvvm.model.PayModel
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayItem
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.obtario.reader.gpen.mvvm.model.bean.PayResult
import com.obtario.reader.gpen.mvvm.model.bean.VipComment
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.view.utils.SolarEngineEventUtils
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class PayViewModelImpl : BaseViewModel<PayContract.PayView, PayContract.PayModel>(),
    PayContract.PayViewModel {

    /**
     * Creates the model and attaches one observer per LiveData, so later set or post calls reach
     * the view only through these subscriptions.
     */
    override fun init() = PayModel().apply {
        payList.observe { view.getPayList(it) }
        getNovelVipPayList.observe { view.getNovelVipPayList(it) }
        getProductVipPayList.observe { view.getProductVipPayList(it) }
        pay.observe { view.pay(it) }
        // The checkout-counter data goes to view.cashierDesk, the only observer whose view method
        // has a different name.
        checkoutCounter.observe { view.cashierDesk(it) }
        payResult.observe { view.payResult(it) }
        payComment.observe { view.payComment(it) }
        orderResult.observe { view.orderResult(it) }
    }

    /**
     * 支付列表
     */
    private val payList = BaseLiveData<Bean<List<PayItem>>>()
    override fun getPayList(type: Int) {
        launcher {
            model.getPayList(type)
        }.success {
            payList.set(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 小说VIP支付设置
     */
    private val getNovelVipPayList = BaseLiveData<Bean<VipPayItemV2>>()
    override fun getNovelVipPayList() {
        launcher {
            model.getNovelVipPayList()
        }.success {
            getNovelVipPayList.set(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 商品VIP列表
     */
    private val getProductVipPayList = BaseLiveData<Bean<VipPayItemV2>>()
    override fun getProductVipPayList() {
        launcher {
            model.getProductVipPayList()
        }.success {
            getProductVipPayList.set(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 并行请求VIP列表与优惠券，结果在主线程回调
     */
    override fun getAllVipListAndCoupon(){
         viewModelScope.launch {
            // Both services are built fresh from the same base URL on every call.
            val apiPay = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)
            val apiCoupon = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Coupon::class.java)
            with(BaseExtension) {
                // The product VIP list, the coupon, then the novel VIP list.
                listOf(
                    async { apiPay.tryCatch { getProductVipPayList() } },
                    async {
                        // Placeholder returned when coupons are off, the query fails or finds no
                        // id. This keeps the coupon slot non-null.
                        var bean: Bean<*> = Bean<Any>(200, "")
                        if (Constant.config.coupon == 1) {
                            apiCoupon.tryCatch { queryCoupon() }?.apply {
                                if (code == 200 && data?.id != null) {
                                    // couponDetail runs only after queryCoupon returns code 200
                                    // with an id. If couponDetail fails, the placeholder stays.
                                    apiCoupon.tryCatch { couponDetail(data?.id!!) }?.let { bean = it }
                                }
                            }
                        }
                        bean
                    },
                    async { apiPay.tryCatch { getNovelVipPayList() } }
                ).awaitAll().filterNotNull().run {
                    // Switches to the main dispatcher before calling the view, because the
                    // requests above run in viewModelScope.
                    launch(Dispatchers.Main){
                        view.getAllVipListAndCoupon(this@run)
                    }
                }
            }
        }
    }

    /**
     * 支付
     */
    private val pay = BaseLiveData<Bean<GooglePayItem>>()
    override fun pay(id: String, payType: String, comicId: String?) {
        launcher {
            model.pay(id, payType)
        }.success {

            // The returned Bean is copied and given the response data, then comicId is attached.
            // The order event fires before comicId is set, so it sees the item without this call's
            // comicId.
            it.run {
                copy().apply {
                    data = it.data
                    data?.let { item -> SolarEngineEventUtils.order(item) }
                    data?.comicId = comicId
                }
            }.let {
                pay.post(it)
            }

        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 收银台
     */
    private val checkoutCounter = BaseLiveData<Bean<List<OrderDesk>>>()
    override fun cashierDesk() {
        launcher {
            model.cashierDesk()
        }.success {

            // Only a code 200 response with non-null data replaces Constant.orderDesk. Every
            // response, including errors, is still posted to the view.
            if (it.code == 200) {
                it.data?.let { Constant.orderDesk = it }
            }
            checkoutCounter.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 支付结果
     */
    private val payResult = BaseLiveData<Bean<PayResult>>()
    override fun payResult() {
        launcher {
            model.payResult()
        }.success {
            payResult.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }


    /**
     * 谷歌下单结果
     */
    private val orderResult = BaseLiveData<Bean<GooglePayResult>>()
    /**
     * orderSn is passed unchanged to the model to look up that order's result.
     */
    override fun orderResult(orderSn: String) {
        launcher {
            model.orderResult(orderSn)
        }.success {
            orderResult.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 支付评论
     */
    private val payComment = BaseLiveData<Bean<List<List<VipComment>>>>()
    override fun payComment() {
        launcher {
            model.payComment()
        }.success {
            payComment.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * 获取推荐
     */
    override fun getRecommendations() {
        // The result goes straight to the view, with no LiveData in between.
        launcher {
            model.getRecommendations()
        }.success {
            view.getRecommendations(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }


    /**
     * Failures go to getUpgradeSVipInfoFailed rather than onFail, so the view can handle this case
     * on its own.
     */
    override fun getUpgradeSVipInfo() {
        launcher {
            model.getUpgradeSVipInfo()
        }.success {
            view.getUpgradeSVipInfo(it)
        }.fail {
            view.getUpgradeSVipInfoFailed(it)
        }.launch()
    }

    /**
     * Loads the SVip pay item from the model and hands it to view.directPaymentToSVip.
     */
    override fun directPaymentToSVip() {
        launcher {
            model.getSVipPayItem()
        }.success {
            view.directPaymentToSVip(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

}
