package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean

/** 触发章节列表加载并返回原始章节列表响应 */
internal class ChapterListLoader(private val api: ApiUrl.ComicChapter, private val comicId: String) {
    suspend operator fun invoke(): Bean<*> {
        var bean: Bean<*> = Bean<Any?>()
        // On failure the result is a -1008 Bean carrying the error text instead of the chapter
        // list.
        BaseExtension.tryCatch(api, { bean = Bean<Any?>(-1008, it.toString()) }) {
            bean = it.getChapterList(comicId)
        }
        return bean
    }
}
