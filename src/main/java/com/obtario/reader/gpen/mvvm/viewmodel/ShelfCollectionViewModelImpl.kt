/*
 * Loads a page of followed items and removes a list of them through ShelfModel. Each launcher
 * result is posted to a BaseLiveData field, and the observers registered in init forward it to the
 * view. Failures skip the LiveData and go straight to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.ShelfContract
import com.obtario.reader.gpen.mvvm.model.ShelfModel
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class ShelfCollectionViewModelImpl : BaseViewModel<ShelfContract.ShelfCollectionView, ShelfContract.ShelfModel>(),
    ShelfContract.ShelfCollectionViewModel {

    private val getFollows = BaseLiveData<Bean<Page>>()
    private val unfollowList = BaseLiveData<Bean<String>>()

    override fun init(): ShelfModel {
        val shelfModel = ShelfModel()
        observe(getFollows) {
            view.getFollows(it)
        }
        observe(unfollowList) {
            view.unfollowList(it)
        }
        return shelfModel
    }

    override fun getFollows(page: Int, limit: Int) {
        launcher {
            model.getFollows(page, limit)
        }.success {
            getFollows.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    /**
     * wordIds is passed to the model unchanged, null included; how several ids are joined in the
     * string is up to the caller.
     */
    override fun unfollowList(wordIds: String?) {
        launcher {
            model.unfollowList(wordIds)
        }.success {
            unfollowList.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
