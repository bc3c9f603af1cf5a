/*
 * Sends a logout-retain request for the given ids and reports the outcome to the view.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.melvitix.tools.base.BaseViewModel

class HomeLogoutRetainViewModelImpl :
    BaseViewModel<HomeContract.HomeLogoutRetainView, HomeContract.HomeModel>(),
    HomeContract.HomeLogoutRetainViewModel {

    override fun init(): HomeModel = HomeModel()

    /**
     * No live data here: success and failure both go straight to the view, and failure goes
     * through getLogoutRetainFail instead of onFail.
     */
    override fun getLogoutRetain(ids: String) {
        launcher {
            getModel().getLogoutRetain(ids)
        }
            .success { getView().getLogoutRetain(it) }
            .fail { getView().getLogoutRetainFail(it) }
            .launch()
    }

}
