/*
 * Fetches the hot-read ranking through an ApiUrl.ReadRank Retrofit service built from
 * ApiUrl().baseUrl; getReadRank wraps each request in the toolkit's flow helper.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.ReadRankContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class ReadRankModel : BaseModel<ApiUrl.ReadRank>(), ReadRankContract.ReadRankModel {

    override val api: ApiUrl.ReadRank =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ReadRank::class.java)

    override suspend fun getReadRank() = flow { api.getReadRank() }
}
