/*
 * Follows or unfollows a single work through ShelfModel, and each result reaches the view through
 * a BaseLiveData whose observer is set in init. When the response code is 200, an EventUtils event
 * with SHELF_COLLECTION_ADD or SHELF_COLLECTION_REMOVE and the workId is also sent. Failures go
 * straight to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.mvvm.contract.ShelfContract
import com.obtario.reader.gpen.mvvm.model.ShelfModel
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils

class ShelfFollowViewModelImpl : BaseViewModel<ShelfContract.ShelfFollowView, ShelfContract.ShelfModel>(),
    ShelfContract.ShelfFollowViewModel {

    private val follow = BaseLiveData<Bean<String>>()
    private val unfollow = BaseLiveData<Bean<String>>()

    override fun init(): ShelfModel {
        val shelfModel = ShelfModel()
        observe(follow) {
            view.follow(it)
        }
        observe(unfollow) {
            view.unfollow(it)
        }
        return shelfModel
    }

    override fun follow(workId: String?) {
        launcher {
            model.follow(workId)
        }.success {
            // 108: follow event
            if (it.code == 200) EventUtils.post(BaseEvent(EventCode.SHELF_COLLECTION_ADD, workId))
            // A response with any other code, say 500, is still posted to the view here, only
            // without the event.
            follow.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun unfollow(workId: String?) {
        launcher {
            model.unfollow(workId)
        }.success {
            // 109: unfollow event
            if (it.code == 200) EventUtils.post(BaseEvent(EventCode.SHELF_COLLECTION_REMOVE, workId))
            unfollow.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
