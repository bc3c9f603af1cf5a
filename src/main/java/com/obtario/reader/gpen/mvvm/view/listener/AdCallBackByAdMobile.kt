/*
 * Listener for ad lifecycle events whose methods all have default bodies, so implementers override
 * only what they need. Most defaults just log under a shared tag, while onAdShow and onSkip do
 * nothing.
 */
package com.obtario.reader.gpen.mvvm.view.listener

import com.obtario.reader.gpen.mvvm.model.bean.AdObject
import com.obtario.reader.gpen.mvvm.view.utils.log

const val mTag = "AdCallBack"

interface AdCallBackByAdMobile<T> {

    fun onAdReceive(t: AdObject<T>) {
        log(mTag, "onAdReceive")
    }

    fun onAdFailed(error: String) {
        log(mTag, error)
    }

    fun onAdShow() {
    }

    fun onAdClick() {
        log(mTag, "onAdClick")
    }

    fun onSkip() {
    }

    fun onAdClose(t: AdObject<T>) {
        log(mTag, "onAdClose")
    }

    /**
     * Logs only the event name; the error text passed in is not written.
     */
    fun onVideoError(error: String) {
        log(mTag, "onVideoError")
    }

    fun onVideoComplete() {
        log(mTag, "onVideoComplete")
    }

    fun onVideoCache() {
        log(mTag, "onVideoCache")
    }
}
