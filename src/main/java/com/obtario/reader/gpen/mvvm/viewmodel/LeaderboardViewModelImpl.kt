/*
 * Loads the leaderboard catalogue and the entries of one leaderboard through HomeModel and hands
 * both to the view. The list request yields LeaderboardBean items, and the detail request, keyed
 * by an id, yields BannerInfo items. Each success goes to its own live-data field observed in
 * init, while either failure reaches the shared view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class LeaderboardViewModelImpl : BaseViewModel<HomeContract.LeaderboardView, HomeContract.HomeModel>(),
    HomeContract.LeaderboardViewModel {
    private val rankList = BaseLiveData<Bean<List<LeaderboardBean>>>()
    private val rankDetail = BaseLiveData<Bean<List<BannerInfo>>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        observe(rankList) { view.getLeaderboardList(it) }
        observe(rankDetail) { view.getLeaderboardDetail(it) }
        return model
    }

    override fun getLeaderboardList() {
        launcher {
            model.getLeaderboardList()
        }.success {
            rankList.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * The id is passed through unchecked, so an empty id still triggers the model call.
     */
    override fun getLeaderboardDetail(id: String) {
        launcher {
            model.getLeaderboardDetail(id)
        }.success {
            rankDetail.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
