/*
 * Loads the reading rank through the model inside launcher, then hands a successful result
 * directly to the view and any failure to onFail, with no LiveData in between.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.ReadRankContract
import com.obtario.reader.gpen.mvvm.model.ReadRankModel
import com.melvitix.tools.base.BaseViewModel

class ReadRankViewModelImpl : BaseViewModel<ReadRankContract.ReadRankView, ReadRankContract.ReadRankModel>(),
    ReadRankContract.ReadRankViewModel {

    override fun init(): ReadRankModel = ReadRankModel()

    override fun getReadRank() {
        launcher {
            model.getReadRank()
        }.success {
            view.getReadRank(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
