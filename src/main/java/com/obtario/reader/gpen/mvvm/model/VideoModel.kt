/*
 * Fetches the video list through an ApiUrl.Video Retrofit service built from ApiUrl().baseUrl;
 * getVideoList wraps the request in the flow helper.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.VideoContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class VideoModel : BaseModel<ApiUrl.Video>(), VideoContract.VideoModel {

    override val api: ApiUrl.Video =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Video::class.java)

    override suspend fun getVideoList() = flow { api.getVideoList() }
}
