/*
 * Sets the privacy mode through UserModel with a status and an optional password. The Bean<Int>
 * result is posted to privacyMode and forwarded to view.setPrivacyMode by the observer registered
 * in init, while failures go straight to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class UserPrivacyModeViewModelImpl : BaseViewModel<UserContract.UserPrivacyModeView, UserContract.UserModel>(),
    UserContract.UserPrivacyModeViewModel {

    private val privacyMode = BaseLiveData<Bean<Int>>()

    override fun init(): UserModel {
        val userModel = UserModel()
        observe(privacyMode) {
            view.setPrivacyMode(it)
        }
        return userModel
    }

    /**
     * password may be null and is forwarded to the model as is.
     */
    override fun setPrivacyMode(status: Int, password: String?) {
        launcher {
            model.setPrivacyMode(status, password)
        }.success {
            privacyMode.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
