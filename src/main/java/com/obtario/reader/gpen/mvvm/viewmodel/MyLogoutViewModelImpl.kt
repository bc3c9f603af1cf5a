/*
 * Calls MyModel.logout and posts each success to the logout LiveData, which the observer from init
 * forwards to view.logout. A failure goes to view.onFail and posts nothing.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.model.MyModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class MyLogoutViewModelImpl : BaseViewModel<MyContract.MyLogoutView, MyContract.MyModel>(),
    MyContract.MyLogoutViewModel {

    private val logout = BaseLiveData<Bean<Any>>()

    override fun init(): MyModel {
        val model = MyModel()
        observe(logout) { view.logout(it) }
        return model
    }

    override fun logout() {
        launcher {
            model.logout()
        }.success {
            logout.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
