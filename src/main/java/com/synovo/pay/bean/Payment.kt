package com.synovo.pay.bean

/**
 * type: SynoVoPay.PAY_TYPE_*; detail: the web pay page of the web pay types; title: that page's title.
 */
data class Payment(var type: String, var detail: String?, var title: String? = null)
