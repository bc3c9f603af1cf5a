package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseExtension.tryCatch
import com.melvitix.tools.bean.Bean
import kotlin.jvm.internal.Ref

internal class CouponQueryRequest(private val couponApi: ApiUrl.Coupon, private val bean: Ref.ObjectRef<Bean<*>>) {
    suspend operator fun invoke(coupon: ApiUrl.Coupon) {
        // Coupons disabled or user is VIP: report an empty success
        if (Constant.config.coupon != 1 || UserUtils.isVip()) {
            // Updates the existing Bean in place instead of replacing it.
            bean.element.run { code = 200; msg = ""; data = null }
        } else {
            coupon.queryCoupon().run {
                // Without a coupon id, the query response itself is the result, with its data
                // cleared, because the detail lookup needs the id.
                if (this.data?.id == null) {
                    data = null
                    bean.element = this@run
                } else couponApi.tryCatch({ e -> bean.element = Bean<Any?>(code = -1008, msg = e.toString()) }, CouponDetailRequest(bean, this)::invoke)
            }
        }
    }
}
