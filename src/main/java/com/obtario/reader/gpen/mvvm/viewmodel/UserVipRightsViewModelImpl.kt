/*
 * Fetches VIP rights for the view: vipRights runs the model call and posts the returned bean into
 * a live-data field, and the observer that init attaches forwards each posted bean to
 * view.vipRights.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.UserModel
import com.obtario.reader.gpen.mvvm.model.bean.VipRights
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class UserVipRightsViewModelImpl :
    BaseViewModel<UserContract.UserVipRightsView, UserContract.UserModel>(),
    UserContract.UserVipRightsViewModel {

    private val vipRights = BaseLiveData<Bean<VipRights>>()

    override fun init(): UserModel {
        return UserModel().apply {
            observe(vipRights) {
                view.vipRights(it)
            }
        }
    }

    override fun vipRights() {
        launcher { model.vipRights() }.success {
            // The bean is posted whatever its code, so any checking is left to the view.
            vipRights.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

}
