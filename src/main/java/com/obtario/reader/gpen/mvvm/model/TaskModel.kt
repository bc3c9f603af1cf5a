/*
 * Implements the task contract with a Retrofit interface built from ApiUrl's base URL, handing its
 * single no-argument call to the imported flow builder.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.TaskContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class TaskModel : BaseModel<ApiUrl.Task>(), TaskContract.TaskModel {

    override val api: ApiUrl.Task =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Task::class.java)

    override suspend fun getNewUserGift() = flow { api.getNewUserGift() }
}
