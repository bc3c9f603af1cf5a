/*
 * Connects the ad model to the ad view: requests run model calls through a launcher, successes are
 * posted to live-data holders, and observers set up in init pass those values on to the view,
 * while failures reach the view directly.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.AdContract
import com.obtario.reader.gpen.mvvm.model.AdModel
import com.obtario.reader.gpen.mvvm.model.bean.AD
import com.obtario.reader.gpen.mvvm.model.bean.AdConfig
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class AdViewModelImpl : BaseViewModel<AdContract.AdView, AdContract.AdModel>(),
    AdContract.AdViewModel {

    private val adData = BaseLiveData<Bean<List<AD>>>()
    private val adConfigData = BaseLiveData<Bean<AdConfig>>()

    override fun init(): AdModel {

        val model = AdModel()

        // Registered once here, so every post from getAD is forwarded to view.getAD.
        observe(adData) {
            view.getAD(it)
        }

        observe(adConfigData) {
            view.getUnlockChapterNum(it)
        }

        return model
    }

    override fun getAD(id: String) {
        launcher {
            model.getAD(id)
        }.success {
            adData.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun getUnlockChapterNum() {
        launcher {
            model.getUnlockChapterNum()
        }.success {
            adConfigData.post(it)
        }.fail {
            // Config failures use a separate view callback rather than onFail.
            view.getInterVideoADConfigFail(it)
        }.launch()
    }
}
