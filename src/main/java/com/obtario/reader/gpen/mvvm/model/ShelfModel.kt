/*
 * Implements the shelf contract over a Retrofit interface. Each override hands one API call to the
 * imported flow builder and returns what that builder produces. String ids arrive nullable, and
 * integer ids are packed into a one-entry work_id map that is converted to a request body.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.ShelfContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension.toRequestBody
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class ShelfModel : BaseModel<ApiUrl.Shelf>(), ShelfContract.ShelfModel {

    override val api: ApiUrl.Shelf =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Shelf::class.java)

    override suspend fun getFollows(page: Int, limit: Int) = flow { api.getFollows(page, limit) }

    /**
     * A null id is sent as an empty string, so the request is still made rather than skipped.
     */
    override suspend fun unfollowList(wordIds: String?) = flow {
        api.unfollowList(wordIds ?: "")
    }

    override suspend fun follow(workId: String?) = flow {
        api.follow(workId ?: "")
    }

    override suspend fun unfollow(workId: String?) = flow {
        api.unfollow(workId ?: "")
    }

    override suspend fun urgeUpdate(workId: Int) = flow {
        api.urgeUpdate(
            mapOf("work_id" to workId).toRequestBody()
        )
    }

    override suspend fun likes(workId: Int) = flow {
        api.likes(mapOf("work_id" to workId).toRequestBody())
    }

    override suspend fun unlikes(workId: Int) = flow {
        api.unlikes(
            mapOf("work_id" to workId).toRequestBody()
        )
    }
}
