/*
 * Implements the novel model by passing each call through to the Novel API inside the flow
 * builder.
 */
package com.obtario.reader.gpen.mvvm.model

import com.obtario.reader.gpen.mvvm.contract.NovelContract
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseModel
import com.melvitix.tools.base.flow
import com.melvitix.tools.utils.createRetrofit

class NovelModel : BaseModel<ApiUrl.Novel>(), NovelContract.NovelModel {

    override val api: ApiUrl.Novel =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Novel::class.java)

    override suspend fun getNovelList(plat: String) = flow { api.getNovelList(plat) }

    override suspend fun getNovelChapterList(bookId: String) = flow {
        api.getNovelChapterList(bookId)
    }

    /**
     * Only the chapter id is sent here, whereas the chapter list is requested by book id.
     */
    override suspend fun getNovelChapterDetail(chapterId: String) = flow {
        api.getNovelChapterDetail(chapterId)
    }
}
