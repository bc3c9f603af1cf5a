/*
 * Fetches the SE recommendation data through HomeModel and passes it to the view through the
 * seRecommend live data observed in init, while failures go to view.onFail instead.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.SERecommend
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeSERecommendViewModelImpl : BaseViewModel<HomeContract.HomeSERecommendView, HomeContract.HomeModel>(),
    HomeContract.HomeSERecommendViewModel {
    private val seRecommend = BaseLiveData<Bean<SERecommend>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        observe(seRecommend) { view.getSeRecommend(it) }
        return model
    }

    override fun getSERecommend() {
        launcher {
            // No platform or paging arguments are passed, so the result depends only on the model
            // call.
            model.getSERecommend()
        }.success {
            seRecommend.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
