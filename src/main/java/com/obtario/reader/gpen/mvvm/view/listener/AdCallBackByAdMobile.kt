package com.obtario.reader.gpen.mvvm.view.listener

import com.obtario.reader.gpen.mvvm.model.bean.AdObject
import com.obtario.reader.gpen.mvvm.view.utils.log

/**
 * Every method has a default body, so implementers override only the events they need. The
 * defaults just log under the "AdCallBack" tag, and onAdShow and onSkip do nothing.
 */
interface AdCallBackByAdMobile<T> {

    fun onAdReceive(t: AdObject<T>) {
        log("AdCallBack", "onAdReceive")
    }

    fun onAdFailed(error: String) {
        log("AdCallBack", error)
    }

    fun onAdShow() {
    }

    fun onAdClick() {
        log("AdCallBack", "onAdClick")
    }

    fun onSkip() {
    }

    fun onAdClose(t: AdObject<T>) {
        log("AdCallBack", "onAdClose")
    }

    fun onVideoError(error: String) {
        log("AdCallBack", "onVideoError")
    }

    fun onVideoComplete() {
        log("AdCallBack", "onVideoComplete")
    }

    fun onVideoCache() {
        log("AdCallBack", "onVideoCache")
    }
}
