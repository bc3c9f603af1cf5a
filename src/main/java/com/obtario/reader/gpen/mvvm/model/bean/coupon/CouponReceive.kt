/*
 * Pairs a nullable coupon id with a received count that defaults to zero.
 */
package com.obtario.reader.gpen.mvvm.model.bean.coupon

data class CouponReceive(var id:Int?, var received:Int = 0)
