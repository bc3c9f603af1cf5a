/*
 * Key names for stored settings: most are compile-time constants, while language and homeVipPop
 * are plain vars that can be reassigned.
 */
package com.obtario.reader.gpen.constant

object SPConstant {
    var language = "language"
    const val banner = "banner"   //首页banner
    const val homeHot = "homeHot"    //热门栏目
    const val recommend = "recommend"
    /**
     * The stored key is comicList, so renaming this field leaves the stored data reachable.
     */
    const val seeMoreList = "comicList"
    const val searchHistory = "searchHistory"
    const val installReferrer = "app_install_referrer"  //缓存referrer

    const val userInfo = "userInfo"
    const val screenshot = "screenshot"

    const val isFirstOpen = "isFirstOpen"  //是否为第一次打开App
    const val firstInstall = "firstInstall"  //第一次安装的时间戳
    const val newUserGiftHasBeenReceived = "newUserGiftHasBeenReceived"  //已领取新用户礼包

    const val night = "night"     //夜间模式
    const val brightness = "brightness"  //亮度
    const val brightnessMode = "brightnessMode"   //恒亮

    const val deviceSsid = "deviceSsid"

    /**
     * Built once, when this object is first initialized, from Constant.userId at that moment: a
     * userId of 42 gives homeVipPop42, and an empty userId gives just homeVipPop. A later login
     * does not change the key unless it is reassigned.
     */
    var homeVipPop = "homeVipPop"+Constant.userId //首页历史充值弹窗
    const val retentionPopupDisplayed = "retentionPopupDisplayed"  //首页切到后台，是否显示留存弹窗

    const val lastShowUpdatePromptDialogTime = "lastShowUpdatePromptDialogTime"  //上次显示版本更新提示弹窗的时间戳
}
