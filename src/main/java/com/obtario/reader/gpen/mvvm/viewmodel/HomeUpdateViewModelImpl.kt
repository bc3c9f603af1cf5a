/*
 * Fetches the list of ComicUpdate entries through HomeModel and forwards it to the view. A success
 * is posted to updateList, whose observer set up in init calls view.getUpdateList, and a failure
 * calls view.onFail directly.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.ComicUpdate
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeUpdateViewModelImpl : BaseViewModel<HomeContract.HomeUpdateView, HomeContract.HomeModel>(),
    HomeContract.HomeUpdateViewModel {

    private var updateList = BaseLiveData<Bean<List<ComicUpdate>>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        observe(updateList) { view.getUpdateList(it) }
        return model
    }

    override fun getUpdateList() {
        launcher {
            model.getUpdateList()
        }.success {
            // The whole Bean is posted as received, without unwrapping.
            updateList.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
