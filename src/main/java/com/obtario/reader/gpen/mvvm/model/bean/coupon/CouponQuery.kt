package com.obtario.reader.gpen.mvvm.model.bean.coupon

/**
 * The user's current coupon; with no coupon the whole data is null.
 */
data class CouponQuery(
        val id: Int = 0
)
