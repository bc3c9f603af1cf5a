/*
 * Fetches the list of liked comics from ComicModel and passes it to the bound view. A success is
 * posted into a live data whose observer, registered in init, calls view.getLikeList. A failure
 * goes straight to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.ComicModel
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class ComicLikeViewModelImpl : BaseViewModel<ComicContract.ComicLikeView, ComicContract.ComicModel>(), ComicContract.ComicLikeViewModel {

    private val like = BaseLiveData<Bean<List<Comic>>>()

    override fun init(): ComicModel {
        val model = ComicModel()
        // Registered while the model is created, so results posted by getLikeList reach the view.
        observe(like){
            view.getLikeList(it)
        }
        return model
    }

    override fun getLikeList() {
        // Only success passes through the live data.
        launcher { model.getLikeList() }
                .success { like.post(it) }
                .fail { view.onFail(it) }
                .launch()
    }
}
