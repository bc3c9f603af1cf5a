package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean

/** 触发章节列表加载并返回原始章节列表响应 */
internal class ChapterListLoader(private val api: ApiUrl.ComicChapter, private val comicId: String) {
    /**
     * The result starts as an empty Bean, and a thrown error replaces it with code -1008 and the
     * exception text.
     */
    suspend operator fun invoke(): Bean<*> {
        var bean: Bean<*> = Bean<Any?>()
        BaseExtension.tryCatch(api, { bean = Bean<Any?>(-1008, it.toString()) }) {
            bean = it.getChapterList(comicId)
        }
        return bean
    }
}
