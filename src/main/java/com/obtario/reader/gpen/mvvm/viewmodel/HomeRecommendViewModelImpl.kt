/*
 * Loads home recommendations and the hot list for a platform through HomeModel and delivers them
 * to the view. Each request runs its model call inside launcher. A success is posted to one of two
 * live-data fields, and the observer that init registered for that field passes it on. A failure
 * skips the live data and goes straight to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.model.bean.Recommend
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeRecommendViewModelImpl : BaseViewModel<HomeContract.HomeRecommendView, HomeContract.HomeModel>(),
    HomeContract.HomeRecommendViewModel {
    private var recommend = BaseLiveData<Bean<Recommend>>()
    private val homeRecommendListData = BaseLiveData<Bean<HomeRecommendList>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        // These observers are what carry later posts to the view; each field is tied to exactly
        // one view callback.
        observe(recommend) { view.getRecommend(it) }
        observe(homeRecommendListData) { view.getHomeHotData(it) }
        return model
    }

    override fun getRecommend(plat: Int) {
        launcher {
            model.getRecommend(plat)
        }.success {
            recommend.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun getHomeHotData(plat: Int, channel: Int) {
        launcher {
            model.getHomeHotData(plat, channel)
        }.success {
            homeRecommendListData.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
