package com.synovo.pay.bean

/**
 * clientOrderId is the server's order number; extra is JSON the server keeps with the order.
 */
data class OrderRequest(
    var clientOrderId: String?,
    var payment: Payment,
    var product: Product,
    var user: User?,
    var extra: String? = null
)
