package com.obtario.reader.gpen.mvvm.model.bean

/**
 * The price an ordinary VIP pays to become SVIP, as shown, and the product id the upgrade is ordered
 * with.
 */
data class UpgradeSVipDetail(
        val price: String? = null,
        val id: String? = null
)
