/*
 * Sends an account cancellation with an optional reason through the model. The result is posted to
 * the private cancel live data, whose observer set up in init forwards it to view.cancel, while
 * thrown errors go to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class UserSafeCancelViewModelImpl : BaseViewModel<UserContract.UserSafeCancelView, UserContract.UserModel>(), UserContract.UserSafeCancelViewModel {

    private val cancel = BaseLiveData<Bean<Any>>()

    override fun init(): UserModel {
        val model = UserModel()
        observe(cancel) { view.cancel(it) }
        return model
    }

    override fun cancel(reason: String?) {
        launcher { model.cancel(reason) }.success {cancel.post(it) }.fail { view.onFail(it) }.launch()
    }

}
