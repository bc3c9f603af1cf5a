/*
 * Holds lists of ad placement IDs for reading, search, chapter unlocking, the welfare page and the
 * opening screen, and can be passed in Bundles.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PangleAds(
    //阅读页广告位
    var nativeIdsByRead: List<String>,
    //搜索列表广告位
    var nativeIdsBySearch: List<String>,
    //解锁章节的激励视频广告位
    var videoIdsByUnlock: List<String>,
    //福利页面的激励视频广告位
    var videoIdsByWelfare: List<String>,
    //开屏广告位
    var openScreen: List<String>
) : Parcelable
