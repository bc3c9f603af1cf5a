/*
 * Starts token and user refreshes on the model and routes the outcomes to the view. Token results
 * go through the private refreshToken live data, while user updates reach the view only through
 * the shared Constant.userInfo observer. init builds the model and registers both observers.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class UserRefreshViewModelImpl : BaseViewModel<UserContract.UserRefreshView, UserContract.UserModel>(), UserContract.UserRefreshViewModel {

    private val refreshToken = BaseLiveData<Bean<String>>()

    override fun init(): UserModel {
        val model = UserModel()
        observe(refreshToken) {view.refreshToken(it)}
        observe(Constant.userInfo) {view.refreshUser(it)}
        return model
    }


    override fun refreshToken(token: String) {
        launcher { model.refreshToken(token) }.success { refreshToken.post(it) }.fail { view.onFail(it) }.launch()
    }

    override fun refreshUser() {
        launcher { model.refreshUser() }.success {
            // Only code 200 is applied; any other code wraps the server message in a Throwable, so
            // a completed call still ends in onFail.
            if (it.code==200){
                UserUtils.refreshUser(it)
            }else{
                view.onFail(Throwable(it.msg))
            }
        }.fail { view.onFail(it) }.launch()
    }

    override fun refreshUserAfterPay() {
        // The response reaches the view whatever its code.
        launcher {model.refreshUser() }.success { view.refreshUserAfterPay(it) }.fail { view.onFail(it) }.launch()
    }

}
