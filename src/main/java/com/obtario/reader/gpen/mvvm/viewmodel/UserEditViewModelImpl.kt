/*
 * Sends the edited nickname, sex and sign to UserModel in one launcher call. A success is posted
 * to editUserInfo, whose observer from init hands it to the view, while a failure goes directly to
 * view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class UserEditViewModelImpl : BaseViewModel<UserContract.UserEditView, UserContract.UserModel>(),
    UserContract.UserEditViewModel {

    /**
     * Bean<Any> leaves the payload type open.
     */
    private val editUserInfo = BaseLiveData<Bean<Any>>()

    override fun init(): UserModel {
        val userModel = UserModel()
        observe(editUserInfo) {
            view.editUserInfo(it)
        }
        return userModel
    }

    override fun editUserInfo(nickname: String, sex: Int, sign: String) {
        launcher {
            model.editUserInfo(nickname, sex, sign)
        }.success {
            editUserInfo.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
