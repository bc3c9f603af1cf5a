/*
 * Defines user-account contracts. UserModel's suspend methods each return a Flow of Bean results
 * for session refresh, logins, safety info, privacy mode, profile edits, account cancellation and
 * VIP rights. Each feature has its own small ViewModel and View pair, so a screen implements only
 * the pairs it uses. Failure callbacks have empty default bodies, as do all UserRefreshView
 * methods. Success callbacks in the other Views must be overridden.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.SafeInfo
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.model.bean.VipRights
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface UserContract {

    interface UserModel {
        suspend fun refreshUser(): Flow<Bean<UserInfo>>

        /**
         * refreshToken takes the current token and emits a Bean<String>, while the login calls
         * emit a Bean<UserInfo>.
         */
        suspend fun refreshToken(token: String): Flow<Bean<String>>

        suspend fun toursLogin(): Flow<Bean<UserInfo>>

        suspend fun loginByFacebook(token: String): Flow<Bean<UserInfo>>

        suspend fun loginByGoogle(token: String): Flow<Bean<UserInfo>>

        suspend fun getSafeInfo(): Flow<Bean<SafeInfo>>

        /**
         * password is nullable, so the request can be made without one. status goes in as an Int
         * and the result Bean also carries an Int.
         */
        suspend fun setPrivacyMode(status: Int, password: String?): Flow<Bean<Int>>

        suspend fun editUserInfo(nickname: String, sex: Int, sign: String): Flow<Bean<Any>>

        suspend fun cancel(reason: String?): Flow<Bean<Any>>

        suspend fun vipRights(): Flow<Bean<VipRights>>

    }

    interface UserRefreshViewModel {
        fun refreshUser()
        /**
         * refreshUserAfterPay has no UserModel counterpart. Its View callback takes the same
         * Bean<UserInfo> as refreshUser, so a screen can tell the two refreshes apart only by
         * which callback fires.
         */
        fun refreshUserAfterPay()

        fun refreshToken(token: String)
    }

    interface UserRefreshView {
        fun refreshUser(bean: Bean<UserInfo>) {}
        fun refreshUserAfterPay(bean: Bean<UserInfo>) {}


        fun refreshToken(bean: Bean<String>) {}

        fun onFail(e: Throwable) {}
    }

    interface UserThirdPartyLoginViewModel {
        /**
         * Facebook and Google logins both report success through the single thirdPartyLoginSuccess
         * callback, and failure through thirdPartyLoginFailed.
         */
        fun loginByFacebook(token: String)
        fun loginByGoogle(token: String)
    }

    interface UserThirdPartyLoginView {
        fun thirdPartyLoginSuccess(bean: Bean<UserInfo>)

        fun thirdPartyLoginFailed(e: Throwable) {}
    }

    interface UserToursLoginViewModel {
        fun toursLogin()
    }

    interface UserToursLoginView {
        fun toursLogin(bean: Bean<UserInfo>)

        fun toursLoginFailed(e: Throwable) {}
    }

    interface UserVipRightsViewModel {
        fun vipRights()
    }

    interface UserVipRightsView {
        fun vipRights(bean: Bean<VipRights>)

        fun onFail(e: Throwable) {}
    }

    interface UserSafeViewModel {
        fun getSafeInfo()
    }

    interface UserSafeView {
        fun getSafeInfo(bean: Bean<SafeInfo>)

        fun onFail(e: Throwable) {}
    }

    interface UserPrivacyModeViewModel {
        fun setPrivacyMode(status: Int, password: String?)
    }

    interface UserPrivacyModeView {
        fun setPrivacyMode(bean: Bean<Int>)

        fun onFail(e: Throwable) {}
    }

    interface UserEditViewModel {
        fun editUserInfo(nickname: String, sex: Int, sign: String)
    }

    interface UserEditView {
        fun editUserInfo(bean: Bean<Any>)

        fun onFail(e: Throwable) {}
    }

    interface UserSafeCancelViewModel {
        /**
         * reason defaults to null, matching the nullable reason in UserModel.cancel, so callers
         * may omit it.
         */
        fun cancel(reason: String? = null)
    }

    interface UserSafeCancelView {
        fun cancel(bean: Bean<Any>)

        fun onFail(e: Throwable) {}
    }
}
