/*
 * Pairs an ad of any type with a Long time, both defaulting empty.
 */
package com.obtario.reader.gpen.mvvm.view.utils

data class BaseAd<T>(
    var ad: T? = null,
    var time: Long = 0,
)
