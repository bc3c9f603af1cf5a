/*
 * Fetches SafeInfo through the model and delivers it to the view in two hops: the result is posted
 * to getSafeInfo, and the observer registered in init forwards it to view.getSafeInfo, whatever
 * its response code; thrown errors go to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.obtario.reader.gpen.mvvm.model.bean.SafeInfo
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class UserSafeViewModelImpl : BaseViewModel<UserContract.UserSafeView, UserContract.UserModel>(), UserContract.UserSafeViewModel {

    private val getSafeInfo = BaseLiveData<Bean<SafeInfo>>()

    override fun init(): UserModel {
        val model = UserModel()
        observe(getSafeInfo) { view.getSafeInfo(it) }
        return model
    }

    override fun getSafeInfo() {
        launcher { model.getSafeInfo() }.success {getSafeInfo.post(it) }.fail { view.onFail(it) }.launch()
    }

}
