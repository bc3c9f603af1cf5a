package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension.tryCatch
import com.melvitix.tools.bean.Bean
import kotlin.jvm.internal.Ref

internal class PayListLoader(private val payApi: ApiUrl.Pay) {
    suspend operator fun invoke() = Ref.ObjectRef<Bean<*>>().apply { element = Bean<Any>() }.run {
        // Pay list type depends on the type of the current coupon
        val type = when (Constant.coupon?.type) {
            1 -> 11
            2 -> 12
            3 -> 13
            else -> 1
        }
        // Failures become code -1008 carrying the exception text.
        payApi.tryCatch({ element = Bean<Any?>(code = -1008, msg = it.toString()) }, PayListRequest(this, type)::invoke)
        element
    }
}
