package com.synovo.pay.bean

import com.synovo.pay.SynoVoPay

/**
 * renewalType is "subs" for a subscription and "inapp" for a one-time product.
 */
data class Product(var id: String, var price: String, var currency: String, var renewalType: String) {

    /**
     * The Google Play product type, null when renewalType names none (then both are tried).
     */
    val googleProductType: String?
        get() = when (renewalType) {
            SynoVoPay.GOOGLE_PRODUCT_TYPE_SUBS -> SynoVoPay.GOOGLE_PRODUCT_TYPE_SUBS
            SynoVoPay.GOOGLE_PRODUCT_TYPE_INAPP -> SynoVoPay.GOOGLE_PRODUCT_TYPE_INAPP
            else -> null
        }
}
