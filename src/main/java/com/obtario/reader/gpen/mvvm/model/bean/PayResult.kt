/*
 * Carries a payment's order status as an integer, zero until it is set.
 */
package com.obtario.reader.gpen.mvvm.model.bean

class PayResult {
    /**
     * 支付结果
     */
    var orderStatus:Int = 0
}
