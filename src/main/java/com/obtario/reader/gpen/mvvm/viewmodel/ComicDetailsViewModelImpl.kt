/*
 * Loads a comic's details and chapter list, and in the combined calls also coupon, payment and
 * chapter data, then hands the results to the view. Single requests go through launcher. On
 * success they post into a BaseLiveData that init wires to the view, and on failure they call
 * view.onFail. Combined requests start their Retrofit calls in parallel on the IO dispatcher and
 * wait for all of them. They then decode any String payload with decodeSaltData and call the view
 * on the main dispatcher. Each loader starts from an empty Bean and replaces it with code -1008
 * and the exception text when tryCatch reports an error, so a failed call still fills its slot.
 */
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
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.obtario.reader.gpen.mvvm.view.utils.Base64Util
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseExtension.tryCatch
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.base.BaseViewModel
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ComicDetailsViewModelImpl :
    BaseViewModel<ComicContract.ComicDetailsView, ComicContract.ComicModel>(),
    ComicContract.ComicDetailsViewModel {

    /**
     * Holds the latest details response; the observer registered in init forwards every posted
     * value to view.getComicDetails.
     */
    private val details: BaseLiveData<Bean<Comic>> = BaseLiveData()
    /**
     * Holds the decoded chapter list response posted by getChapterList; init forwards each value
     * to view.getChapterList.
     */
    private val list: BaseLiveData<Bean<List<ChapterList>>> = BaseLiveData()

    /**
     * Both observers are registered before the model is returned, so values posted later by the
     * request methods reach the view.
     */
    override fun init(): ComicModel {
        val model = ComicModel()
        observe(details) { view.getComicDetails(it) }
        observe(list) { view.getChapterList(it) }
        return model
    }

    override fun getComicDetails(workId: String) {
        // The raw response is posted unchanged; a failure skips the LiveData and goes straight to
        // view.onFail.
        launcher { model.getComicDetails(workId) }
            .success { details.post(it) }
            .fail { view.onFail(it) }
            .launch()
    }

    override fun getChapterList(workId: String) {
        launcher { model.getChapterList(workId) }
            .success { bean ->
                val rd = Bean<List<ChapterList>>()
                // A fresh Bean keeps the server code and message but receives typed data only when
                // decoding and parsing both succeed.
                rd.code = bean.code
                rd.msg = bean.msg
                if (bean.data != null) {
                    val encoded = bean.data!!
                    // The chapter list arrives as salted Base64 JSON
                    val json = Base64Util.decodeSaltToString(encoded)
                    // Stays null when the decoded text is null or Gson throws; rd.data is then
                    // left as built, and the response is still posted with its code and message.
                    var entity: List<ChapterList>? = null
                    if (json != null) {
                        try {
                            entity = Gson().fromJson<List<ChapterList>>(
                                json,
                                object : TypeToken<List<ChapterList>>() {}.type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (entity != null) {
                        rd.data = entity
                    }
                }
                // Posted even when no data could be parsed, so the view always receives the
                // response code.
                list.post(rd)
            }
            .fail { view.onFail(it) }
            .launch()
    }

    /**
     * The view receives a list in a fixed order: details, chapter list, coupon, pay list, chapter
     * details.
     */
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
                async { loadComicDetails(chapter, comicId)/*漫画信息*/ },
                async { loadChapterList(chapter, comicId)/*漫画列表*/ },
                async { loadCouponInfo(coupon)/*券信息*/ },
                async { loadPayList(pay)/*支付设置*/ },
                async { loadChapterDetails(chapter, comicId, chapterId)/*章节详情*/ }
            ).awaitAll()

            // The nested launch runs as a child of the IO coroutine but switches to the main
            // dispatcher before calling the view.
            launch(Dispatchers.Main) {
                view.getComicDetailsAndList(decodeSaltData(list), pagePosition)
            }
        }
    }

    /**
     * 加载漫画详情及相关列表
     * 并发请求各接口，全部完成后在主线程展示结果
     */
    override fun getComicDetailsAndListV2(comicId: String, chapterId: String, pagePosition: Int) {
        // Unlike getComicDetailsAndList, this version fetches the VIP package list instead of the
        // coupon-typed pay list and requests chapter details without the SSVIP coupon check. It
        // also adds a sixth cashier desk request.
        viewModelScope.launch(Dispatchers.IO) {
            val apiComic = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.ComicChapter::class.java)
            val apiCoupon = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Coupon::class.java)
            val apiPay = createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Pay::class.java)

            // Typed as Deferred<Bean<*>> so the differently typed responses can share one list.
            val list = mutableListOf<Deferred<Bean<*>>>()

            list.add(async {
                loadComicDetails(apiComic, comicId)
            })
            list.add(async {
                loadChapterList(apiComic, comicId)
            })
            list.add(async {
                loadCoupon(apiCoupon)
            })
            list.add(async {
                loadProductVipPayList(apiPay)
            })

            // 章节详情
            list.add(async {
                var bean: Bean<*> = Bean<Any>()
                with(BaseExtension) {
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
                        // The cache is written only on code 200 with a List payload; any other
                        // response leaves Constant.orderDesk as it was.
                        if (bean.code == 200 && (bean.data is List<*>)) Constant.orderDesk = (bean.data as List<OrderDesk>)
                    }
                }
                bean
            })

            // awaitAll suspends until all six requests finish and returns their results in the order
            // they were added, so changing the add order changes what the view receives.
            val waitingList = list.awaitAll()
            launch(Dispatchers.Main) {
                view.getComicDetailsAndListV2(decodeSaltData(waitingList), pagePosition)
            }
        }
    }

    //将字符串类型的 data 解密后返回结果列表
    private fun decodeSaltData(dataList: List<Bean<*>>): List<Bean<Any>> {
        // Each result becomes a new Bean<Any> with the same code and message. A String payload,
        // such as a salted Base64 chapter list, is replaced by its decoded text. Any other
        // payload, such as a List or null, passes through as is.
        val array = dataList.map {
            return@map Bean<Any>(it.code, it.msg).apply {
                data = if (it.data is String) {
                    Base64Util.decodeSaltToString(it.data!!.toString())
                } else it.data
            }
        }
        return array
    }

    //漫画详情
    private suspend fun loadComicDetails(api: ApiUrl.ComicChapter, comicId: String) =
        coroutineScope {
            var bean: Bean<*> = Bean<Any>()
            BaseExtension.tryCatch(api, {
                bean = Bean<Any>(-1008, it.toString())
            }, {
                // The result is the Bean left after tryCatch: either this details response or the
                // -1008 error.
                bean = it.getComicDetails(comicId)
            })
            return@coroutineScope bean
        }

    /**
     * 触发章节列表加载并返回原始章节列表响应
     *
     * The result starts as an empty Bean, and a thrown error replaces it with code -1008 and the
     * exception text.
     */
    private suspend fun loadChapterList(api: ApiUrl.ComicChapter, comicId: String): Bean<*> {
        var bean: Bean<*> = Bean<Any?>()
        BaseExtension.tryCatch(api, { bean = Bean<Any?>(-1008, it.toString()) }) {
            bean = it.getChapterList(comicId)
        }
        return bean
    }

    /**
     * Ref.ObjectRef gives the nested helpers one mutable slot, so requestCouponInfo and
     * requestCouponDetail can replace the result from inside their lambdas; the slot starts as an
     * empty Bean.
     */
    private suspend fun loadCouponInfo(couponApi: ApiUrl.Coupon) = Ref.ObjectRef<Bean<*>>().apply { element = Bean<Any>() }.run {
        couponApi.tryCatch({ element = Bean<Any?>(code = -1008, msg = it.toString()) }) { requestCouponInfo(couponApi, this@run, this) }
        element
    }

    private suspend fun requestCouponInfo(couponApi: ApiUrl.Coupon, bean: Ref.ObjectRef<Bean<*>>, coupon: ApiUrl.Coupon) {
        // Coupons disabled or user is VIP: report an empty success
        if (Constant.config.coupon != 1 || UserUtils.isVip()) {
            // Mutates the initial Bean in place rather than replacing it, so the caller reads code
            // 200 with no data.
            bean.element.run { code = 200; msg = ""; data = null }
        } else {
            coupon.queryCoupon().run {
                // A query with no coupon id is returned with its data cleared. Only a query with
                // an id leads to a detail request, and that request has its own error handler.
                if (this.data?.id == null) {
                    data = null
                    bean.element = this@run
                } else couponApi.tryCatch({ e -> bean.element = Bean<Any?>(code = -1008, msg = e.toString()) }) { requestCouponDetail(bean, this@run, this) }
            }
        }
    }

    private suspend fun requestCouponDetail(bean: Ref.ObjectRef<Bean<*>>, query: Bean<CouponQuery>, coupon: ApiUrl.Coupon) {
        // Called only when query.data.id is non-null, so the !! holds. The detail
        // response replaces the shared result.
        bean.element = coupon.couponDetail(query.data!!.id)
    }

    private suspend fun loadPayList(payApi: ApiUrl.Pay) = Ref.ObjectRef<Bean<*>>().apply { element = Bean<Any>() }.run {
        // Pay list type depends on the type of the current coupon
        val type = when (Constant.coupon?.type) {
            1 -> 11
            2 -> 12
            3 -> 13
            else -> 1
        }
        payApi.tryCatch({ element = Bean<Any?>(code = -1008, msg = it.toString()) }) { requestPayList(this@run, type, this) }
        element
    }

    private suspend fun requestPayList(bean: Ref.ObjectRef<Bean<*>>, type: Int, pay: ApiUrl.Pay) {
        bean.element = pay.getPayList(type)
    }

    //加载具体漫画中的章节
    private suspend fun loadChapterDetails(
        api: ApiUrl.ComicChapter,
        comicId: String,
        chapterId: String
    ) = coroutineScope {
        var bean: Bean<*> = Bean<Any>()
        //SSVIP 券开关开启且券的 dumpType 为 1 时才请求章节详情
        if (Constant.config.ssvipCouponSwitch == 1 && Constant.coupon?.dumpType == 1) {
            BaseExtension.tryCatch(api, {
                bean = Bean<Any>(-1008, it.toString())
            }, {
                bean = it.getChapterDetails(comicId, chapterId)
            })
        } else {
            // Any other case, including a coupon whose dumpType is not 1, yields the -1008 "coupon
            // null" result without a network call.
            bean = Bean<Any>(-1008, "coupon null")
        }
        return@coroutineScope bean
    }

    /** 拉取优惠券详情；未开启优惠券或用户为 VIP 时返回空数据，无可用券时清空响应体 */
    private suspend fun loadCoupon(couponApi: ApiUrl.Coupon): Bean<*> {
        // Same flow as requestCouponInfo, written inline. The early return leaves b at code 200
        // with no data. A failed detail request is caught by the inner tryCatch and replaces b
        // with -1008.
        var b: Bean<*> = Bean<Any?>()
        BaseExtension.tryCatch(couponApi, { b = Bean<Any?>(-1008, it.toString()) }) {
            if (Constant.config.coupon != 1 || UserUtils.isVip()) {
                return@tryCatch b.apply {
                    code = 200
                    msg = ""
                    data = null
                }
            }

            val couponBean = queryCoupon()
            if (couponBean.data?.id != null) {
                BaseExtension.tryCatch(couponApi, { b = Bean<Any?>(-1008, it.toString()) }) {
                    b = couponDetail(couponBean.data!!.id)
                }
            } else {
                couponBean.data = null
                b = couponBean
            }
        }
        return b
    }

    /** 拉取 VIP 价格套餐列表原始响应 */
    private suspend fun loadProductVipPayList(payApi: ApiUrl.Pay): Bean<*> {
        var bean: Bean<*> = Bean<Any?>()
        BaseExtension.tryCatch(payApi, { bean = Bean<Any?>(-1008, it.toString()) }) {
            // Returned raw; decodeSaltData later decodes this data only if it is a String.
            bean = it.getProductVipPayList()
        }
        return bean
    }
}
