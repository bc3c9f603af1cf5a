/*
 * Sends like, unlike and urge-update requests for a work id through ShelfModel. Each success is
 * posted to its own BaseLiveData, whose observer set in init calls the view method of the same
 * name. Failures skip the LiveData and go straight to view.onFile.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.ShelfContract
import com.obtario.reader.gpen.mvvm.model.ShelfModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class LikeAndUrgeViewModelImpl : BaseViewModel<ShelfContract.LikeAndUrgeView, ShelfContract.ShelfModel>(),
    ShelfContract.LikeAndUrgeViewModel {

    /**
     * Separate streams keep each result going to its own view callback.
     */
    private val likes = BaseLiveData<Bean<Any>>()
    private val unlikes = BaseLiveData<Bean<Any>>()
    private val urgeUpdate = BaseLiveData<Bean<Any>>()

    override fun init(): ShelfModel {
        val shelfModel = ShelfModel()
        observe(likes) {
            view.likes(it)
        }
        observe(unlikes) {
            view.unlikes(it)
        }
        observe(urgeUpdate) {
            view.urgeUpdate(it)
        }
        return shelfModel
    }

    /**
     * Every call starts its own request; nothing stops a like and an unlike for the same work from
     * overlapping.
     */
    override fun likes(workId: Int) {
        launcher {
            model.likes(workId)
        }.success {
            likes.post(it)
        }.fail {
            view.onFile(it)
        }.launch()
    }

    override fun unlikes(workId: Int) {
        launcher {
            model.unlikes(workId)
        }.success {
            unlikes.post(it)
        }.fail {
            view.onFile(it)
        }.launch()
    }

    override fun urgeUpdate(workId: Int) {
        launcher {
            model.urgeUpdate(workId)
        }.success {
            urgeUpdate.post(it)
        }.fail {
            view.onFile(it)
        }.launch()
    }
}
