@file:JvmName("AdCallBackByAdMobileKt")

package com.obtario.reader.gpen.mvvm.view.listener

/**
 * Matches the tag the default callbacks log with. Java reads it through AdCallBackByAdMobileKt.
 */
const val mTag = "AdCallBack"
