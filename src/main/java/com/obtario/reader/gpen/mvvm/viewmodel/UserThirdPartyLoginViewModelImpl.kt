/*
 * Signs in with a Google or Facebook token through the model, and stores a successful response
 * with UserUtils.saveUserInfo tagged by provider. In this class, thirdPartyLoginSuccess fires only
 * from the Constant.userInfo observer registered in init, not from the login calls.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseViewModel

class UserThirdPartyLoginViewModelImpl : BaseViewModel<UserContract.UserThirdPartyLoginView, UserContract.UserModel>(), UserContract.UserThirdPartyLoginViewModel {
    override fun init(): UserModel {
        val model = UserModel()
        observe(Constant.userInfo) { view.thirdPartyLoginSuccess(it) }
        return model
    }

    override fun loginByGoogle(token: String) {
        // As in loginByFacebook, code 200 with null data saves nothing and calls no view method;
        // any other code turns the server message into a Throwable.
        launcher { model.loginByGoogle(token) }.success { if (it.code == 200) { if (it.data != null) { UserUtils.saveUserInfo(it, "GOOGLE") } }else{view.thirdPartyLoginFailed(Throwable(it.msg))}  }.fail { view.thirdPartyLoginFailed(it) }.launch()
    }

    override fun loginByFacebook(token: String) {
        launcher { model.loginByFacebook(token) }.success { if (it.code == 200) { if (it.data != null) { UserUtils.saveUserInfo(it, "FACEBOOK") } }else{view.thirdPartyLoginFailed(Throwable(it.msg))}  }.fail { view.thirdPartyLoginFailed(it) }.launch()
    }

}
