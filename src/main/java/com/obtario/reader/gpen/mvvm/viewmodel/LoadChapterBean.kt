package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.coroutineScope

//加载具体漫画中的章节
internal suspend fun loadChapterBean(
    chapter: ApiUrl.ComicChapter,
    comicId: String,
    chapterId: String
) = coroutineScope {
    var bean1: Bean<*> = Bean<Any>()
    //SSVIP 券开关开启且券的 dumpType 为 1 时才请求章节详情
    if (Constant.config.ssvipCouponSwitch == 1 && Constant.coupon?.dumpType == 1) {
        // A thrown error is returned as code -1008 with the error text, not propagated.
        BaseExtension.tryCatch(chapter, {
            bean1 = Bean<Any>(-1008, it.toString())
        }, {
            bean1 = it.getChapterDetails(comicId, chapterId)
        })
    } else {
        // Skipped requests return the same -1008 code as failed ones, so only the message "coupon
        // null" tells the two apart.
        bean1 = Bean<Any>(-1008, "coupon null")
    }
    return@coroutineScope bean1
}
