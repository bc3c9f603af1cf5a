/*
 * Implements the home model by forwarding each call to the Home API inside the flow builder, with
 * its arguments unchanged. No method adds defaults or checks. The API object is created once, when
 * the model is constructed, and all its methods share it.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class HomeModel : BaseModel<ApiUrl.Home>(), HomeContract.HomeModel {

    override val api: ApiUrl.Home =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Home::class.java)

    override suspend fun getUpdateList() = flow { api.getUpdateList() }

    override suspend fun getSERecommend() = flow { api.getSERecommend() }

    override suspend fun getRecommend(plat: Int) = flow { api.getRecommend(plat) }

    override suspend fun getHomeHotData(plat: Int, channel: Int) = flow {
        api.getHomeHotData(plat, channel)
    }

    override suspend fun getLogoutRetain(ids: String) = flow { api.getLogoutRetain(ids) }

    override suspend fun getLeaderboardList() = flow { api.getLeaderboardList() }

    override suspend fun getLeaderboardDetail(id: String) = flow { api.getLeaderboardDetail(id) }

    override suspend fun getMoreList(id: String, page: Int, limit: Int) = flow {
        api.getMoreList(id, page, limit)
    }

    override suspend fun getCategory() = flow { api.getCategory() }

    /**
     * The six Int arguments go to the API in the declared order, so callers must keep id, free,
     * status, hot, page and limit in this sequence. Swapped values of the same type would still
     * compile.
     */
    override suspend fun getCategoryDetails(
        id: Int,
        free: Int,
        status: Int,
        hot: Int,
        page: Int,
        limit: Int
    ) = flow {
        api.getCategoryDetails(id, free, status, hot, page, limit)
    }

    override suspend fun getFreeList(page: Int, limit: Int) = flow { api.getFreeList(page, limit) }
}
