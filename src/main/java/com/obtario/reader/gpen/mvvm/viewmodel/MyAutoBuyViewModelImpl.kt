/*
 * Sends the auto-buy value to MyModel.autoBuy and posts each success to autoBuyData, whose
 * observer from init hands it to view.autoBuy. A failure skips the LiveData and goes to
 * view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.model.MyModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class MyAutoBuyViewModelImpl : BaseViewModel<MyContract.MyAutoBuyView, MyContract.MyModel>(),
    MyContract.MyAutoBuyViewModel {

    private val autoBuyData = BaseLiveData<Bean<Any>>()

    override fun init(): MyModel {
        val model = MyModel()
        observe(autoBuyData) { view.autoBuy(it) }
        return model
    }

    override fun autoBuy(autoBuy: String) {
        launcher {
            model.autoBuy(autoBuy)
        }.success {
            autoBuyData.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
