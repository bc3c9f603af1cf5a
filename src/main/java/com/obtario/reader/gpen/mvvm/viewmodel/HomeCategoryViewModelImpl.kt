/*
 * Loads the category list and a filtered, paged category listing through HomeModel and hands each
 * result to the view. Each request runs in launcher. A success is posted to a BaseLiveData field,
 * and the observer that init attached to that field passes it to the matching view method. A
 * failure goes straight to the view's onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.HomeModel
import com.obtario.reader.gpen.mvvm.model.bean.Category
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class HomeCategoryViewModelImpl :
    BaseViewModel<HomeContract.HomeCategoryView, HomeContract.HomeModel>(),
    HomeContract.HomeCategoryViewModel {

    /**
     * Holds category-list results; only the observer added in init reads it.
     */
    private val getCategory = BaseLiveData<Bean<List<Category>>>()
    private val getCategoryDetails = BaseLiveData<Bean<Page>>()

    override fun init(): HomeModel {
        val model = HomeModel()
        observe(getCategory) { getView().getCategory(it) }
        observe(getCategoryDetails) { getView().getCategoryDetails(it) }
        return model
    }

    override fun getCategory() {
        launcher {
            getModel().getCategory()
        }
            .success { getCategory.post(it) }
            .fail { getView().onFail(it) }
            .launch()
    }


    override fun getCategoryDetails(id: Int, free: Int, status: Int, hot: Int, page: Int, limit: Int) {
        launcher {
            getModel().getCategoryDetails(id, free, status, hot, page, limit)
        }
            .success { getCategoryDetails.post(it) }
            .fail { getView().onFail(it) }
            .launch()
    }

}
