package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.coroutineScope

//漫画详情
internal suspend fun loadComicDetailsBean(chapter: ApiUrl.ComicChapter, comicId: String) =
    coroutineScope {
        var bean1: Bean<*> = Bean<Any>()
        // Request errors come back as a -1008 bean with the error text, so callers check the code
        // instead of catching.
        BaseExtension.tryCatch(chapter, {
            bean1 = Bean<Any>(-1008, it.toString())
        }, {
            bean1 = it.getComicDetails(comicId)
        })
        return@coroutineScope bean1
    }
