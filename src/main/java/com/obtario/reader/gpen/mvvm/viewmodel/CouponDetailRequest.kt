package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.melvitix.tools.bean.Bean
import kotlin.jvm.internal.Ref

internal class CouponDetailRequest(private val bean: Ref.ObjectRef<Bean<*>>, private val query: Bean<CouponQuery>) {
    suspend operator fun invoke(coupon: ApiUrl.Coupon) {
        // Callers build this only when query.data.id is non-null, so the !! holds. The detail
        // response replaces the shared result.
        bean.element = coupon.couponDetail(query.data!!.id)
    }
}
