package com.obtario.reader.gpen.mvvm.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.model.ComicModel
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.view.utils.Base64Util
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ComicDetailsViewModelImpl :
    BaseViewModel<ComicContract.ComicDetailsView, ComicContract.ComicModel>(),
    ComicContract.ComicDetailsViewModel {

    private val details: BaseLiveData<Bean<Comic>> = BaseLiveData()
    private val list: BaseLiveData<Bean<List<ChapterList>>> = BaseLiveData()

    /**
     * Each value posted to details or list is forwarded to the matching view method through these
     * observers.
     */
    override fun init(): ComicModel {
        val model = ComicModel()
        observe(details) { view.getComicDetails(it) }
        observe(list) { view.getChapterList(it) }
        return model
    }

    override fun getComicDetails(workId: String) {
        launcher { model.getComicDetails(workId) }
            .success { details.post(it) }
            .fail { view.onFail(it) }
            .launch()
    }

    override fun getChapterList(workId: String) {
        launcher { model.getChapterList(workId) }
            .success { bean ->
                val rd = Bean<List<ChapterList>>()
                rd.code = bean.code
                rd.msg = bean.msg
                if (bean.data != null) {
                    val add = bean.data!!
                    // The chapter list arrives as salted Base64 JSON
                    val json = Base64Util.decodeSaltToString(add)
                    var entity: List<ChapterList>? = null
                    if (json != null) {
                        try {
                            entity = Gson().fromJson<List<ChapterList>>(
                                json,
                                object : TypeToken<List<ChapterList>>() {}.type
                            )
                        } catch (e: Exception) {
                            // Parse errors are only logged; they never reach onFail.
                            e.printStackTrace()
                        }
                    }
                    // If data is missing, cannot be decoded or fails to parse, data stays null
                    // while code and msg are still copied, so the view always receives a bean and
                    // must check data itself.
                    if (entity != null) {
                        rd.data = entity
                    }
                }
                list.post(rd)
            }
            .fail { view.onFail(it) }
            .launch()
    }

    override fun getComicDetailsAndList(comicId: String, chapterId: String, pagePosition: Int) {
        //并发加载漫画详情、章节列表、券、支付设置和章节详情，再在主线程回调
        viewModelScope.launch(Dispatchers.IO) {
            //章节
            val chapter =
                createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ComicChapter::class.java)
            //券
            val coupon = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Coupon::class.java)
            //付款
            val pay = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)

            //等待结果，拿到async
            val list = mutableListOf(
                async { loadComicDetailsBean(chapter, comicId)/*漫画信息*/ },
                async { ChapterListLoader(chapter, comicId)()/*漫画列表*/ },
                async { CouponListLoader(coupon)()/*券信息*/ },
                async { PayListLoader(pay)()/*支付设置*/ },
                async { loadChapterBean(chapter, comicId, chapterId)/*章节详情*/ }
            ).awaitAll()

            // awaitAll keeps start order: 0 details, 1 chapter list, 2 coupon, 3 pay, 4 chapter bean. If
            // any of them throws, awaitAll throws and nothing is published.
            launch(Dispatchers.Main) {
                // View callbacks run on the main dispatcher, after all five results are in.
                view.getComicDetailsAndList(decodeSaltData(list), pagePosition)
            }
        }
    }

    /**
     * 加载漫画详情及相关列表
     * 并发请求各接口，全部完成后在主线程展示结果
     */
    override fun getComicDetailsAndListV2(comicId: String, chapterId: String, pagePosition: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val apiComic = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ComicChapter::class.java)
            val apiCoupon = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Coupon::class.java)
            val apiPay = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)

            val list = mutableListOf<Deferred<Bean<*>>>()

            list.add(async {
                loadComicDetailsBean(apiComic, comicId)
            })
            list.add(async {
                ChapterListLoader(apiComic, comicId)()
            })
            list.add(async {
                CouponLoader(apiCoupon)()
            })
            list.add(async {
                ProductVipPayLoader(apiPay)()
            })

            // 章节详情
            list.add(async {
                var bean: Bean<*> = Bean<Any>()
                with(BaseExtension) {
                    // An error becomes a Bean with code -1008 and the error text, so this slot still
                    // holds a result.
                    apiComic.tryCatch({ bean = Bean<Any?>(-1008, it.toString()) }) { bean = getChapterDetails(comicId, chapterId) }
                }
                bean
            })
            // 收银台，成功时缓存到 Constant.orderDesk
            list.add(async {
                var bean: Bean<*> = Bean<Any>()
                with(BaseExtension) {
                    apiPay.tryCatch({ bean = Bean<Any?>(-1008, it.toString()) }) {
                        bean = cashierDesk()
                        // Cached only when code is 200 and data is a List; otherwise
                        // Constant.orderDesk keeps its earlier value.
                        if (bean.code == 200 && (bean.data is List<*>)) Constant.orderDesk = (bean.data as List<OrderDesk>)
                    }
                }
                bean
            })

            // awaitAll suspends until all six requests finish and returns their results in the order
            // they were added, so changing the add order changes what the view receives.
            val waitingList = list.awaitAll()
            // Results are shown on the main thread, only after every request has completed.
            launch(Dispatchers.Main) {
                view.getComicDetailsAndListV2(decodeSaltData(waitingList), pagePosition)
            }
        }
    }

    //将字符串类型的 data 解密后返回结果列表
    private fun decodeSaltData(dataList: List<Bean<*>>): List<Bean<Any>> {
        val array = dataList.map {
            return@map Bean<Any>(it.code, it.msg).apply {
                // Only String data is decoded. Other types, including null, pass through unchanged,
                // and code and msg are always kept.
                data = if (it.data is String) {
                    Base64Util.decodeSaltToString(it.data!!.toString())
                } else it.data
            }
        }
        // The list keeps the size and order of dataList.
        return array
    }
}
