/*
 * Implements the comic model. Every method forwards its arguments unchanged to the matching
 * ComicChapter API call inside the flow builder, except searchHot, which substitutes a default
 * plat when given null. The API object is created when the model is constructed, and all methods
 * then share it.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class ComicModel : BaseModel<ApiUrl.ComicChapter>(), ComicContract.ComicModel {

    /**
     * This is evaluated once per ComicModel instance, at construction, and every method below
     * calls through this one object.
     */
    override val api: ApiUrl.ComicChapter =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ComicChapter::class.java)

    /**
     * Without a plat the popular-search list (plat 3) is asked for, the one the search page shows
     * first.
     */
    override suspend fun searchHot(plat: String?) = flow { api.searchHot(plat ?: "3") }

    /**
     * value, page and limit are passed through without validation, including zero or negative
     * paging values.
     */
    override suspend fun searchComic(value: String, page: Int, limit: Int) = flow {
        api.searchComic(value, page, limit)
    }

    override suspend fun getComicDetails(workId: String) = flow { api.getComicDetails(workId) }

    override suspend fun getChapterList(workId: String) = flow { api.getChapterList(workId) }

    override suspend fun getChapterDetails(workId: String, chapterId: String) = flow {
        api.getChapterDetails(workId, chapterId)
    }

    /**
     * Buying and ad-unlocking take the same workId and chapterId pair and differ only in the API
     * call they reach.
     */
    override suspend fun buyChapter(workId: String, chapterId: String) = flow {
        api.buyChapter(workId, chapterId)
    }

    override suspend fun unlockByAd(workId: String, chapterId: String) = flow {
        api.unlockByAd(workId, chapterId)
    }

    override suspend fun getLikeList() = flow { api.getLikeList() }
}
