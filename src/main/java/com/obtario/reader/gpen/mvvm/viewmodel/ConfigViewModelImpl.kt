/*
 * Fetches the configuration through ConfigModel and hands it to the config view. init creates the
 * model and ties the config holder to view.getConfig. A successful getConfig posts its Bean into
 * that holder, while a failure goes to view.onFail instead.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.ConfigContract
import com.obtario.reader.gpen.mvvm.model.ConfigModel
import com.obtario.reader.gpen.mvvm.model.bean.Config
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class ConfigViewModelImpl : BaseViewModel<ConfigContract.ConfigView, ConfigContract.ConfigModel>(),ConfigContract.ConfigViewModel {

    private val config = BaseLiveData<Bean<Config>>()

    override fun init(): ConfigModel {
        val model = ConfigModel()
        observe(config){
            view.getConfig(it)
        }
        return model
    }

    override fun getConfig() {
        launcher {
            model.getConfig()
        }.success{
            config.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
