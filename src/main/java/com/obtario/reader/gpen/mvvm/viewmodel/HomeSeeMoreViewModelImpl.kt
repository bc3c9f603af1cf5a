/*
 * Loads one page of BannerInfo items for a given id through HomeModel and relays the list to the
 * view's getMoreList. Successes are posted through the getRecommendList live data, and failures
 * are routed to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeSeeMoreViewModelImpl : BaseViewModel<HomeContract.HomeSeeMoreView, HomeContract.HomeModel>(),
    HomeContract.HomeSeeMoreViewModel {
    private var getRecommendList = BaseLiveData<Bean<List<BannerInfo>>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        observe(getRecommendList) { view.getMoreList(it) }
        return model
    }

    override fun getMoreList(id: String, page: Int, limit: Int) {
        launcher {
            // id, page and limit are passed through unchanged; page and limit are not
            // range-checked here.
            model.getMoreList(id, page, limit)
        }.success {
            getRecommendList.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
