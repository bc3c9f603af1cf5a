/*
 * Fetches one page of the free list through HomeModel and routes it to the view. A success is
 * posted to getFreeList, whose observer from init calls the view; a failure calls onFail directly
 * without touching the live data.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeFreeListViewModelImpl :
    BaseViewModel<HomeContract.HomeFreeListView, HomeContract.HomeModel>(),
    HomeContract.HomeFreeListViewModel {

    private val getFreeList = BaseLiveData<Bean<Page>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        observe(getFreeList) { getView().getFreeList(it) }
        return model
    }


    /**
     * page and limit pass unchanged to the model.
     */
    override fun getFreeList(page: Int, limit: Int) {
        launcher {
            getModel().getFreeList(page, limit)
        }
            .success { getFreeList.post(it) }
            .fail { getView().onFail(it) }
            .launch()
    }

}
