/*
 * Runs comic search and hot-list requests through ComicModel and passes their results to the
 * search view. init creates the model and links each holder to a view callback, so a success
 * posted to search or hot reaches view.searchComic or view.searchHot. Failures skip the holders
 * and go straight to view.onFail.
 */
package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.ComicModel
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean

class ComicSearchViewModelImpl : BaseViewModel<ComicContract.ComicSearchView, ComicContract.ComicModel>(), ComicContract.ComicSearchViewModel {

    private val search = BaseLiveData<Bean<Page>>()
    private val hot = BaseLiveData<Bean<List<BannerInfo>>>()

    override fun init(): ComicModel {
        val model = ComicModel()
        observe(search){
            view.searchComic(it)
        }
        observe(hot){
            view.searchHot(it)
        }
        return model
    }

    /**
     * value, page and limit go to the model as given, with no checks here.
     */
    override fun searchComic(value: String, page : Int, limit : Int) {
        launcher {
            model.searchComic(value,page,limit)
        }.success{
            search.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }

    override fun searchHot(plat:String?){
        launcher {
            model.searchHot(plat)
        }.success{
            hot.post(it)
        }.fail {
            view.onFail(it)
        }.launch()
    }
}
