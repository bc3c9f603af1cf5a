/*
 * Loads the leaderboard list and, by id, one leaderboard's detail, and delivers both to the view.
 * Each result is posted to its own BaseLiveData, and the observers set up in init forward it to
 * getLeaderboardList or getLeaderboardDetail on the view. Failures of either request go to onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeLeaderboardViewModelImpl :
    BaseViewModel<HomeContract.HomeLeaderboardView, HomeContract.HomeModel>(),
    HomeContract.HomeLeaderboardViewModel {

    private val rankList = BaseLiveData<Bean<List<LeaderboardBean>>>()
    private val rankDetail = BaseLiveData<Bean<List<BannerInfo>>>()

    /**
     * apply registers both observers on the live data fields and returns the new HomeModel as the
     * model.
     */
    override fun init(): HomeModel = HomeModel().apply {
        observe(rankList) { getView().getLeaderboardList(it) }
        observe(rankDetail) { getView().getLeaderboardDetail(it) }
    }

    override fun getLeaderboardList() {
        launcher {
            getModel().getLeaderboardList()
        }
            .success { rankList.post(it) }
            .fail { getView().onFail(it) }
            .launch()
    }

    override fun getLeaderboardDetail(id: String) {
        launcher {
            getModel().getLeaderboardDetail(id)
        }
            .success { rankDetail.post(it) }
            .fail { getView().onFail(it) }
            .launch()
    }
}
