/*
 * A new result reads as failed. payment and the order ids sit outside the constructor, so
 * data-class equality ignores them.
 */
package com.synovo.pay.bean

import com.synovo.pay.base.BaseResponse

/**
 * payStatus: SynoVoPay.PAY_STATUS_* (1000 paid, 2000 failed, 3000 cancelled, 4000 pending).
 */
data class PayResult(var payStatus: Int = 2000, var details: Details? = null) {
    var payment: Payment? = null
    var clientOrderId: String? = null
    var serverOrderId: String? = null

    data class Details(var code: Int = 0, var msg: String? = null)
}

/**
 * Keeps code and msg; drops data.
 */
val BaseResponse<*>.asPayResultDetails: PayResult.Details
    get() = PayResult.Details(code, msg)
