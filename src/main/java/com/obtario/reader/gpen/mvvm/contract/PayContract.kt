/*
 * Declares the pay screen's three-layer contract. PayModel exposes suspend calls that each return
 * a Flow of Bean-wrapped results. PayViewModel exposes triggers that return Unit. PayView receives
 * results through callbacks. Every PayView method has an empty default body, so an implementing
 * screen overrides only the callbacks it needs.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.GooglePayItem
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.obtario.reader.gpen.mvvm.model.bean.PayRecommendComic
import com.obtario.reader.gpen.mvvm.model.bean.PayResult
import com.obtario.reader.gpen.mvvm.model.bean.UpgradeSVipDetail
import com.obtario.reader.gpen.mvvm.model.bean.VipComment
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface PayContract {

    /**
     * Each method is suspend and returns a Flow, so a caller must be inside a coroutine to get the
     * flow and must then collect it to receive the Bean.
     */
    interface PayModel {
        suspend fun cashierDesk(): Flow<Bean<List<OrderDesk>>>

        suspend fun getNovelVipPayList(): Flow<Bean<VipPayItemV2>>

        suspend fun getPayList(type: Int): Flow<Bean<List<PayItem>>>

        suspend fun getProductVipPayList(): Flow<Bean<VipPayItemV2>>

        suspend fun getRecommendations(): Flow<Bean<List<PayRecommendComic>>>

        suspend fun getSVipPayItem(): Flow<Bean<PayItem>>

        suspend fun getUpgradeSVipInfo(): Flow<Bean<UpgradeSVipDetail>>

        suspend fun orderResult(orderSn: String): Flow<Bean<GooglePayResult>>

        suspend fun pay(id: String, payType: String): Flow<Bean<GooglePayItem>>

        suspend fun payComment(): Flow<Bean<List<List<VipComment>>>>

        suspend fun payResult(): Flow<Bean<PayResult>>
    }

    @Suppress("MemberVisibilityCanBePrivate")
    interface PayView {
        /**
         * This takes a list of Bean<*> rather than one typed Bean, so an implementer has to check
         * or cast each element. No PayModel method returns this shape.
         */
        fun getAllVipListAndCoupon(beanList: List<Bean<*>>) {}

        /**
         * This receives a Bean<PayItem>, the type that getSVipPayItem emits, not one from a model
         * method with a matching name.
         */
        fun directPaymentToSVip(bean: Bean<PayItem>){}

        fun getUpgradeSVipInfo(bean: Bean<UpgradeSVipDetail>) {}

        /**
         * Failures of the upgrade request have their own callback here, separate from the general
         * onFail.
         */
        fun getUpgradeSVipInfoFailed(e: Throwable) {}

        fun cashierDesk(bean: Bean<List<OrderDesk>>) {}

        fun orderResult(bean: Bean<GooglePayResult>) {}

        fun payResult(bean: Bean<PayResult>) {}

        fun getProductVipPayList(bean: Bean<VipPayItemV2>) {}

        fun getNovelVipPayList(bean: Bean<VipPayItemV2>) {}

        fun onFail(e: Throwable) {}

        fun getRecommendations(bean: Bean<List<PayRecommendComic>>) {}

        fun getPayList(bean: Bean<List<PayItem>>) {}
        fun payComment(bean: Bean<List<List<VipComment>>>) {}
        fun pay(bean: Bean<GooglePayItem>) {}
    }

    interface PayViewModel {
        fun getAllVipListAndCoupon()

        fun directPaymentToSVip()

        fun getUpgradeSVipInfo()

        fun getProductVipPayList()

        fun getNovelVipPayList()

        fun getPayList(type: Int)

        fun payComment()

        fun cashierDesk()

        /**
         * comicId defaults to null and has no counterpart in PayModel.pay, which takes only id and
         * payType.
         */
        fun pay(id: String, payType: String,comicId: String? = null)

        fun orderResult(orderSn: String)

        fun payResult()

        fun getRecommendations()
    }

}
