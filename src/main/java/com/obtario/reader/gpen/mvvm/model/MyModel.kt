/*
 * Implements the My model by forwarding feedback, logout and autoBuy to the My API inside the flow
 * builder, each with its arguments unchanged.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class MyModel : BaseModel<ApiUrl.My>(), MyContract.MyModel {

    override val api: ApiUrl.My =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.My::class.java)

    /**
     * content and email go to the API as given, with no format or emptiness check here.
     */
    override suspend fun feedback(content: String, email: String) = flow {
        api.feedback(content, email)
    }

    override suspend fun logout() = flow { api.logout() }

    override suspend fun autoBuy(autoBuy: String) = flow { api.autoBuy(autoBuy) }
}
