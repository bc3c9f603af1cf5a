package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension.tryCatch
import com.melvitix.tools.bean.Bean
import kotlin.jvm.internal.Ref

internal class ChapterListLoader(private val api: ApiUrl.ComicChapter, private val comicId: String) {
    /**
     * The result starts as an empty Bean, and a thrown error replaces it with code -1008 and the
     * exception text.
     */
    suspend operator fun invoke() = Ref.ObjectRef<Bean<*>>().apply { element = Bean<Any>() }.run {
        api.tryCatch({ element = Bean(code = -1008, msg = it.toString()) }, ChapterListRequest(this, comicId)::invoke)
        element
    }
}
