/*
 * Sends the feedback text and email through MyModel.feedback and posts each success to the
 * feedback LiveData, whose observer from init passes it to view.feedback. Failures go straight to
 * view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.model.MyModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class MyFeedbackViewModelImpl : BaseViewModel<MyContract.MyFeedbackView, MyContract.MyModel>(),
    MyContract.MyFeedbackViewModel {

    private val feedback = BaseLiveData<Bean<Any>>()

    override fun init(): MyModel {
        val model = MyModel()
        observe(feedback) { view.feedback(it) }
        return model
    }

    override fun feedback(content: String, email: String) {
        launcher {
            model.feedback(content, email)
        }.success {
            feedback.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
