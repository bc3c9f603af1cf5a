package com.obtario.reader.gpen.mvvm.viewmodel

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 加载漫画详情及相关列表
 */
internal class ComicDetailsAndListV2Loader(private val comicId: String, private val chapterId: String, private val viewModel: ComicDetailsViewModelImpl, private val pagePosition: Int) {

    /**
     * 并发请求各接口，全部完成后在主线程展示结果
     */
    suspend fun load(scope: CoroutineScope) {
        val apiComic = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ComicChapter::class.java)
        val apiCoupon = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Coupon::class.java)
        val apiPay = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)

        val list = mutableListOf<Deferred<Bean<*>>>()

        list.add(scope.async {
            list1(apiComic, comicId)
        })
        list.add(scope.async {
            list2(apiComic, comicId)
        })
        list.add(scope.async {
            list3(apiCoupon)
        })
        list.add(scope.async {
            list4(apiPay)
        })

        // 章节详情
        list.add(scope.async {
            var bean: Bean<*> = Bean<Any>()
            with(BaseExtension) {
                // An error becomes a Bean with code -1008 and the error text, so this slot still
                // holds a result.
                apiComic.tryCatch({ bean = Bean(-1008, it.toString()) }) { bean = getChapterDetails(comicId, chapterId) }
            }
            bean
        })
        // 收银台，成功时缓存到 Constant.orderDesk
        list.add(scope.async {
            var bean: Bean<*> = Bean<Any>()
            with(BaseExtension) {
                apiPay.tryCatch({ bean = Bean(-1008, it.toString()) }) {
                    bean = cashierDesk()
                    // Cached only when code is 200 and data is a List; otherwise
                    // Constant.orderDesk keeps its earlier value.
                    if (bean.code == 200 && (bean.data is List<*>)) Constant.orderDesk = (bean.data as List<*>)
                }
            }
            bean
        })

        // awaitAll suspends until all six requests finish and returns their results in the order
        // they were added, so changing the add order changes what showComicDetails receives.
        val waitingList = list.awaitAll()
        // Results are shown on the main thread, only after every request has completed.
        scope.launch(Dispatchers.Main) {
            showComicDetails(waitingList, viewModel, pagePosition)
        }
    }


}
