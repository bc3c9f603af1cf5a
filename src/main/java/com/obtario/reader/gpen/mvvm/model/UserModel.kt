/*
 * Account requests for the user screens. Each method passes its arguments to the ApiUrl.User
 * Retrofit service, built once per model from ApiUrl().baseUrl, and wraps that call in the
 * toolkit's flow helper, so callers only collect the result. The model keeps no state of its own
 * besides the service. Nullable text arguments are turned into empty strings before they are sent.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class UserModel : BaseModel<ApiUrl.User>(), UserContract.UserModel {

    override val api: ApiUrl.User =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java)

    override suspend fun refreshUser() = flow { api.refreshUser() }

    override suspend fun refreshToken(token: String) = flow { api.refreshToken(token) }

    override suspend fun toursLogin() = flow { api.toursLogin() }

    override suspend fun loginByFacebook(token: String) = flow { api.loginByFacebook(token) }

    override suspend fun loginByGoogle(token: String) = flow { api.loginByGoogle(token) }

    override suspend fun getSafeInfo() = flow { api.getSafeInfo() }

    /**
     * The form field cannot be null, so a missing password is sent empty.
     */
    override suspend fun setPrivacyMode(status: Int, password: String?) = flow {
        api.setPrivacyMode(status, password ?: "")
    }

    override suspend fun editUserInfo(nickname: String, sex: Int, sign: String) = flow {
        api.editUserInfo(nickname, sex, sign)
    }

    /**
     * A null reason is sent as an empty string, the same way as the password in setPrivacyMode.
     */
    override suspend fun cancel(reason: String?) = flow { api.cancel(reason ?: "") }

    override suspend fun vipRights() = flow { api.vipRights() }
}
