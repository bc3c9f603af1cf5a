@file:JvmName("GooglePayItemKt")

package com.obtario.reader.gpen.mvvm.model.bean

import com.synovo.pay.bean.OrderRequest
import com.synovo.pay.bean.Payment
import com.synovo.pay.bean.Product
import com.synovo.pay.bean.User
import com.obtario.reader.gpen.constant.Constant
import com.melvitix.tools.base.BaseExtension.asJson

/**
 * An isRenewal of exactly 1 maps to "subs", and any other value, including 0, maps to "inapp".
 * The web pay page is the order's own URL, else the cashier desk's detail; its title is the desk's name.
 * comicId is sent as a one-key JSON object.
 */
fun GooglePayItem.transformOrder(): OrderRequest {
    return this.run {
        OrderRequest(
            orderSn,
            Payment(payType, payMaxUrl ?: detail, Constant.orderDesk?.firstOrNull { it.type == payType }?.name),
            Product(productId, money, currency = currency, renewalType = if (this.isRenewal == 1) "subs" else "inapp"),
            User(Constant.userId),
            mapOf(
                "comicId" to comicId
            ).asJson()
        )
    }
}
