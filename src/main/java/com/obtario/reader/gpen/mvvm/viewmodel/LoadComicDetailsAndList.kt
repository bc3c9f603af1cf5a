package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.utils.createRetrofit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

//并发加载漫画详情、章节列表、券、支付设置和章节详情，再在主线程回调
suspend fun loadComicDetailsAndList(
    scope: CoroutineScope,
    comicId: String,
    chapterId: String,
    viewModel: ComicDetailsViewModelImpl, pagePosition: Int
) {
    //章节
    val chapter =
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ComicChapter::class.java)
    //券
    val coupon = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Coupon::class.java)
    //付款
    val pay = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)

    //等待结果，拿到async
    val list = mutableListOf(
        scope.async { loadComicDetails(chapter, comicId)/*漫画信息*/ },
        scope.async { loadChapterList(chapter, comicId)/*漫画列表*/ },
        scope.async { loadCoupon(coupon)/*券信息*/ },
        scope.async { loadPay(pay)/*支付设置*/ },
        scope.async { loadChapterBean(chapter, comicId, chapterId)/*章节详情*/ }
    ).awaitAll()

    // awaitAll keeps start order: 0 details, 1 chapter list, 2 coupon, 3 pay, 4 chapter bean. If
    // any of them throws, awaitAll throws and nothing is published.
    scope.launch(Dispatchers.Main) {
        // View callbacks run on the main dispatcher, after all five results are in.
        publishComicDetailsAndList(
            list,
            viewModel,
            pagePosition
        )
    }
}
