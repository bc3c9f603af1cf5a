package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.bean.Bean
import kotlin.jvm.internal.Ref

internal class PayListRequest(private val bean: Ref.ObjectRef<Bean<*>>, private val type: Int) {
    suspend operator fun invoke(pay: ApiUrl.Pay) {
        // Overwrites the shared result with the pay list for this type.
        bean.element = pay.getPayList(type)
    }
}
