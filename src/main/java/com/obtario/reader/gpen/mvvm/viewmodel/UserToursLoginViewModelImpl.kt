/*
 * Logs in as a tourist: toursLogin asks the model, saves a successful result through UserUtils and
 * reports failures to the view. The view's toursLogin callback fires only from the
 * Constant.userInfo observer set up in init.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseViewModel

class UserToursLoginViewModelImpl :
    BaseViewModel<UserContract.UserToursLoginView, UserContract.UserModel>(),
    UserContract.UserToursLoginViewModel {
    override fun init(): UserModel {
        return UserModel().apply {
            observe(Constant.userInfo) {
                view.toursLogin(it)
            }
        }
    }

    override fun toursLogin() {
        launcher { model.toursLogin() }.success {
            if (it.code == 200) {
                it.data.apply {
                    // With code 200 but null data, nothing is saved and no failure is reported.
                    if (this != null)
                        UserUtils.saveUserInfo(it, "TOURS")
                }
            } else {
                view.toursLoginFailed(Throwable(it.msg))
            }
        }.fail {
            view.toursLoginFailed(it)
        }.launch()
    }
}
