/*
 * Implements the ad model by delegating each call to the Advertisement API interface. Each API
 * call is wrapped in the base tools' flow builder so that callers receive the Flow the contract
 * requires.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.AdContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class AdModel : BaseModel<ApiUrl.Advertisement>(), AdContract.AdModel {

    override val api: ApiUrl.Advertisement =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Advertisement::class.java)

    override suspend fun getAD(id: String) = flow { api.getAD(id) }

    override suspend fun getUnlockChapterNum() = flow { api.getUnlockChapterNum() }
}
