package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension.tryCatch
import com.melvitix.tools.bean.Bean
import kotlin.jvm.internal.Ref

internal class CouponListLoader(private val couponApi: ApiUrl.Coupon) {
    /**
     * The result starts as an empty Bean, and any exception in the coupon query chain becomes code
     * -1008 with the exception text.
     */
    suspend operator fun invoke() = Ref.ObjectRef<Bean<*>>().apply { element = Bean<Any>() }.run {
        couponApi.tryCatch({ element = Bean<Any?>(code = -1008, msg = it.toString()) }, CouponQueryRequest(couponApi, this)::invoke)
        element
    }
}
