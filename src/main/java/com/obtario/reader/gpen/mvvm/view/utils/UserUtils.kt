package com.obtario.reader.gpen.mvvm.view.utils

import com.google.gson.Gson
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.SharedPreferencesUtils

/**
 * The signed-in user lives in Constant.user and, as the whole response bean, under
 * SPConstant.userInfo; every change is posted to Constant.userInfo. Tiers: isvip 1 is a VIP,
 * vipType 2 an SVIP.
 */
object UserUtils {

    fun isVip(): Boolean = Constant.user?.isvip == 1

    fun isSVip(): Boolean = isSuperVip(Constant.user)

    fun isSuperVip(userInfo: UserInfo?): Boolean = userInfo?.isvip == 1 && userInfo.vipType == 2

    /** A VIP below SVIP. */
    fun isOrdinaryVip(): Boolean = isVip() && !isSVip()

    /** No VIP at all, signed in or not. */
    fun isRegularUsers(): Boolean = !isVip()

    fun userInfoIsChange(old: UserInfo?, new: UserInfo?): Boolean = old != new

    /**
     * A login answer: its token becomes the request token. tag names the login kind.
     */
    fun saveUserInfo(bean: Bean<UserInfo>, tag: String) {
        log("saveUserInfo $tag id = ${bean.data?.id}")
        store(bean)
    }

    /**
     * A refreshed user. Without a token in the answer the current one is kept.
     */
    fun refreshUser(bean: Bean<UserInfo>) {
        val user = bean.data
        if (user != null && user.token.isNullOrEmpty()) user.token = Constant.token
        store(bean)
    }

    fun logout() {
        val wasVip = isVip()
        Constant.user = null
        Constant.userId = ""
        Constant.token = ""
        SharedPreferencesUtils.remove(SPConstant.userInfo)
        Constant.userInfo.post(Bean())
        tierChanged(wasVip)
        EventUtils.post(BaseEvent(EventCode.LOGOUT_SUCCESS, null))
    }

    private fun store(bean: Bean<UserInfo>) {
        val wasVip = isVip()
        Constant.user = bean.data
        Constant.userId = bean.data?.id ?: ""
        Constant.token = bean.data?.token ?: ""
        SharedPreferencesUtils.put(SPConstant.userInfo, Gson().toJson(bean))
        Constant.userInfo.post(bean)
        tierChanged(wasVip)
    }

    /**
     * The VIP tab of the bottom bar comes and goes with the tier.
     */
    private fun tierChanged(wasVip: Boolean) {
        if (wasVip != isVip()) EventUtils.post(BaseEvent(EventCode.HOME_VIP_SWITCH, null))
    }
}
