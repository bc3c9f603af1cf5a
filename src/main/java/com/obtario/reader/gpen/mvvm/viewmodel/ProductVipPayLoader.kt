package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean

/** 拉取 VIP 价格套餐列表原始响应 */
internal class ProductVipPayLoader(private val payApi: ApiUrl.Pay) {
    suspend operator fun invoke(): Bean<*> {
        var bean: Bean<*> = Bean<Any?>()
        // On failure the result is a -1008 Bean holding the error text instead of the price list.
        BaseExtension.tryCatch(payApi, { bean = Bean<Any?>(-1008, it.toString()) }) {
            bean = it.getProductVipPayList()
        }
        return bean
    }
}
