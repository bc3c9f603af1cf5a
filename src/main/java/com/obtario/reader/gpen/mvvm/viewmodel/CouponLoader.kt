package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean

/** 拉取优惠券详情；未开启优惠券或用户为 VIP 时返回空数据，无可用券时清空响应体 */
internal class CouponLoader(private val couponApi: ApiUrl.Coupon) {
    suspend operator fun invoke(): Bean<*> {
        var b: Bean<*> = Bean<Any?>()
        BaseExtension.tryCatch(couponApi, { b = Bean<Any?>(-1008, it.toString()) }) {
            // With coupons switched off or a VIP user, answer code 200 with null data and skip the
            // queries.
            if (Constant.config.coupon != 1 || UserUtils.isVip()) {
                return@tryCatch b.apply {
                    code = 200
                    msg = ""
                    data = null
                }
            }

            val couponBean = queryCoupon()
            if (couponBean.data?.id != null) {
                // Details are fetched only for a queried id; a failure here also yields -1008.
                BaseExtension.tryCatch(couponApi, { b = Bean<Any?>(-1008, it.toString()) }) {
                    b = couponDetail(couponBean.data!!.id)
                }
            } else {
                // With no id, keep the query's code and message but drop its data.
                couponBean.data = null
                b = couponBean
            }
        }
        return b
    }
}
