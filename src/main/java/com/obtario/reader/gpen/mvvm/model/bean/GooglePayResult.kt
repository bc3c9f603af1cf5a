/*
 * Holds a purchase result: only the product type and purchase token are required, and the other
 * fields default or may be null.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class GooglePayResult(
        var productType: Int,
        var purchaseToken: String,
        var numberOfGoldCoins: String?,
        var vipExpirationTime: String?,
        var currency: String? = "",
        var price: String? = null,
        var USPrice: String? = "",
        var paySuccessHintText: String? = "",
        var isRenewal: Int = 0
)
