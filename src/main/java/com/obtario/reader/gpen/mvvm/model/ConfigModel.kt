/*
 * Implements the config model with one call: getConfig forwards to the Configs API inside the flow
 * builder, through an API object built per instance from ApiUrl's base URL.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.ConfigContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class ConfigModel : BaseModel<ApiUrl.Configs>(), ConfigContract.ConfigModel {

    override val api: ApiUrl.Configs =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Configs::class.java)

    override suspend fun getConfig() = flow { api.getConfig() }
}
