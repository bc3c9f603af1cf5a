/*
 * Declares the reader app's HTTP API as Retrofit interfaces nested in ApiUrl, which also supplies
 * the base URL every relative path is resolved against. Each suspend method maps to one POST path.
 * It sends its arguments either as form fields under the names given in @Field or as a
 * caller-built RequestBody. Every reply is wrapped in Bean, with the payload type as its generic
 * argument. Because the methods suspend, Retrofit throws an HttpException on a non-2xx reply
 * instead of returning a Bean.
 */
package com.obtario.reader.gpen.mvvm.model.api

import com.obtario.reader.gpen.mvvm.model.bean.AD
import com.obtario.reader.gpen.mvvm.model.bean.AdConfig
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.Category
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.model.bean.ComicUpdate
import com.obtario.reader.gpen.mvvm.model.bean.Config
import com.obtario.reader.gpen.mvvm.model.bean.Deduct
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayItem
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.HomeRecommendList
import com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
import com.obtario.reader.gpen.mvvm.model.bean.LogoutRetain
import com.obtario.reader.gpen.mvvm.model.bean.NewUserGift
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.obtario.reader.gpen.mvvm.model.bean.PayItem
import com.obtario.reader.gpen.mvvm.model.bean.PayRecommendComic
import com.obtario.reader.gpen.mvvm.model.bean.PayResult
import com.obtario.reader.gpen.mvvm.model.bean.ReadRankBean
import com.obtario.reader.gpen.mvvm.model.bean.Recommend
import com.obtario.reader.gpen.mvvm.model.bean.SERecommend
import com.obtario.reader.gpen.mvvm.model.bean.SafeInfo
import com.obtario.reader.gpen.mvvm.model.bean.UnlockChapter
import com.obtario.reader.gpen.mvvm.model.bean.UpgradeSVipDetail
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.model.bean.VipComment
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.VipRights
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponReceive
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelChapterDetail
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelChapterList
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelList
import com.melvitix.tools.base.BaseAPI
import com.melvitix.tools.bean.Bean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Gives BaseAPI its base URL through getBaseUrl and groups the endpoints into one nested interface
 * per feature area. The nested interfaces carry only annotations, so the baseUrl field is the only
 * state an ApiUrl instance holds.
 */
class ApiUrl : BaseAPI() {
    /**
     * JvmName renames the property's JVM getter to baseUrl(). Without it, Kotlin would generate a
     * getter called getBaseUrl(), which would clash with the overridden getBaseUrl() below. The
     * value is read once, when ApiUrl is constructed: getProperty returns null when api.base.url
     * is unset, and the elvis then falls back to the default. Retrofit requires a base URL ending
     * in a slash, so any override must end with one too.
     */
    @get:JvmName("baseUrl")
    val baseUrl: String =
        System.getProperty("api.base.url") ?: "https://api.reader-service.example/"

    /**
     * Returns the field instead of rereading the system property, so every call on one instance
     * sees the same URL even if the property changes later.
     */
    override fun getBaseUrl(): String = baseUrl

    interface Home {

        /**
         * Recommendation Data
         */
        @FormUrlEncoded
        @POST("home/recommend")
        suspend fun getRecommend(@Field("plat") plat: Int): Bean<Recommend>

        /**
         * Home Recommendation Data 2
         */
        @FormUrlEncoded
        @POST("home/get-list")
        suspend fun getHomeHotData(
            @Field("plat") plat: Int,
            @Field("channel") channel: Int
        ): Bean<HomeRecommendList>

        /**
         *All data for more rankings
         */
        @FormUrlEncoded
        @POST("home/recommend_list")
        suspend fun getMoreList(
            @Field("id") id: String,
            @Field("page") page: Int,
            @Field("limit") limit: Int
        ): Bean<List<BannerInfo>>


        /**
         * Channel Details Information
         */
        @FormUrlEncoded
        @POST("comic/category_detail")
        suspend fun getCategoryDetails(
            @Field("id") id: Int,
            @Field("free") free: Int,
            @Field("status") status: Int,
            @Field("hot") hot: Int,
            @Field("page") page: Int,
            @Field("limit") limit: Int
        ): Bean<com.obtario.reader.gpen.mvvm.model.bean.Page>

        /**
         * Classification data
         */
        @POST("comic/category")
        suspend fun getCategory(): Bean<List<Category>>

        /**
         * Ranking list
         */
        @POST("home/ranking_type")
        suspend fun getLeaderboardList(): Bean<List<LeaderboardBean>>

        /**
         * Ranking details
         */
        @FormUrlEncoded
        @POST("home/ranking_list")
        suspend fun getLeaderboardDetail(@Field("typeId") id: String): Bean<List<BannerInfo>>

        /**
         * Free Channel
         */
        @FormUrlEncoded
        @POST("free/book")
        suspend fun getFreeList(
            @Field("page") page: Int,
            @Field("limit") limit: Int
        ): Bean<com.obtario.reader.gpen.mvvm.model.bean.Page>

        /**
         * New data
         */
        @POST("comic/update_list")
        suspend fun getUpdateList(): Bean<List<ComicUpdate>>

        /**
         * Logged out and retained, pass ids, get data
         */
        @FormUrlEncoded
        @POST("comic/logout_retain")
        suspend fun getLogoutRetain(
            @Field("ids") ids: String,
        ): Bean<LogoutRetain>


        /**
         * Recommendation Data
         */
        @POST("channel/v-recom")
        suspend fun getSERecommend(): Bean<SERecommend>
    }

    /**
     * Fetches the app configuration with a bare POST that sends no fields.
     */
    interface Configs {
        @POST("about/config")
        suspend fun getConfig(): Bean<Config>
    }

    /**
     * Payment endpoints. pay returns a GooglePayItem, and googlePayVerify posts the fields of a
     * Play purchase. Retrofit turns the Long, Int and Boolean fields into text with toString, so
     * acknowledged goes out as "true" or "false". orderResult and deductingVolume both send an
     * order number, but under different keys (orderSn and order_sn), so each key must match its
     * route exactly.
     */
    interface Pay {
        /**
         *Obtain recharge information
         */
        @FormUrlEncoded
        @POST("pay/list")
        suspend fun getPayList(@Field("type") type: Int): Bean<List<PayItem>>


        /**
         * payment
         */
        @FormUrlEncoded
        @POST("order/pay")
        suspend fun pay(
            @Field("id") id: String,
            @Field("payType") payType: String
        ): Bean<GooglePayItem>


        /**
         *Payment result polling
         */
        @POST("pay/orderStatus")
        suspend fun payResult(): Bean<PayResult>

        /**
         * Google Payment Receipt Verification
         */
        @FormUrlEncoded
        @POST("notify/google-pay")
        suspend fun googlePayVerify(
            @Field("orderId") orderId: String,
            @Field("packageName") packageName: String,
            @Field("productId") productId: String,
            @Field("purchaseTime") purchaseTime: Long,
            @Field("purchaseState") purchaseState: Int,
            @Field("purchaseToken") purchaseToken: String,
            @Field("obfuscatedAccountId") obfuscatedAccountId: String,
            @Field("obfuscatedProfileId") obfuscatedProfileId: String,
            @Field("quantity") quantity: Int,
            @Field("acknowledged") acknowledged: Boolean,
        ): Bean<GooglePayResult>


        /**
         * Google Payment Report
         */
        @FormUrlEncoded
        @POST("notify/google-report")
        suspend fun googlePayReport(
            @Field("userId") userId: String,
            @Field("userName") userName: String,
            @Field("originalBill") originalBill: String,
            @Field("subtime") subtime: String,
        ): Bean<Any>


        /**
         * Payment result query by order number
         */
        @FormUrlEncoded
        @POST("notify/get-pay-result")
        suspend fun orderResult(@Field("orderSn") orderSn: String): Bean<GooglePayResult>


        /**
         * Returns the comics recommended on the pay page. It sends no fields.
         */
        @POST("pay/recommend")
        suspend fun getRecommendations(): Bean<List<PayRecommendComic>>


        /**
         * The payload is a list of lists of VipComment, so callers receive nested groups instead
         * of one flat list.
         */
        @POST("pay/coment")
        suspend fun payComment(): Bean<List<List<VipComment>>>


        /**
         * Get membership product information
         */
        @POST("pay/get_permanent_vip_product")
        suspend fun getSVipPayItem(): Bean<PayItem>

        /**
         * Deduction information for an order
         */
        @FormUrlEncoded
        @POST("order/deducting_volume")
        suspend fun deductingVolume(@Field("order_sn") orderSn: String): Bean<Deduct>


        /**
         * VIP
         */
        @POST("product_joint/list")
        suspend fun getProductVipPayList(): Bean<VipPayItemV2>

        /**
         * Novel membership
         */
        @POST("novel/product_list")
        suspend fun getNovelVipPayList(): Bean<VipPayItemV2>

        /**
         * Membership upgrade page
         */
        @POST("display/list")
        suspend fun getUpgradeSVipInfo(): Bean<UpgradeSVipDetail>

        /**
         * Returns the cashier desk entries as a list of OrderDesk, using a bare POST.
         */
        @POST("order/desk")
        suspend fun cashierDesk(): Bean<List<OrderDesk>>

    }


    /**
     * Comic detail, chapter, search and unlock endpoints. getChapterDetails and getChapterList
     * type their data as String instead of a bean, so the caller does the decoding. The path of
     * unlockByAd starts with a slash, and Retrofit resolves such a path against the host root
     * instead of appending it to the base URL. With the default base URL both forms give the same
     * address, but any path segment in an overriding base URL would be dropped for that call.
     */
    interface ComicChapter {

        /**
         * Comic Details
         */
        @FormUrlEncoded
        @POST("comic/detail")
        suspend fun getComicDetails(@Field("work_id") workId: String): Bean<Comic>


        /**
         * Details of a chapter in the book
         */
        @FormUrlEncoded
        @POST("v/comic/chapter_detail")
        suspend fun getChapterDetails(
            @Field("work_id") workId: String,@Field("chapter_id") chapterId: String): Bean<String>


        /**
         * View a list of chapters for the book
         */
        @FormUrlEncoded
        @POST("v/comic/chapter_list")
        suspend fun getChapterList(@Field("work_id") workId: String): Bean<String>


        /**
         * Purchase book chapters
         */
        @FormUrlEncoded
        @POST("comic/chapter_buy")
        suspend fun buyChapter(
            @Field("work_id") workId: String,
            @Field("chapter_id") chapterId: String
        ): Bean<Any>


        /**
         * Guess what you like
         */
        @POST("comic/like")
        suspend fun getLikeList(): Bean<List<Comic>>

        /**
         * Recommendation of popular searches
         */
        @FormUrlEncoded
        @POST("search_recommend")
        suspend fun searchHot(@Field("plat") plat: String): Bean<List<BannerInfo>>


        /**
         * Search for books using keywords
         */
        @FormUrlEncoded
        @POST("search")
        suspend fun searchComic(
            @Field("values") value: String, @Field("page") page: Int,
            @Field("limit") limit: Int
        ): Bean<Page>


        /**
         * Ad Unlock Chapter
         */
        @FormUrlEncoded
        @POST("/comic/ad-unlock-chapter")
        suspend fun unlockByAd(
            @Field("work_id") workId: String,
            @Field("chapter_id") chapterId: String
        ): Bean<UnlockChapter>
    }


    interface Shelf {
        /**
         * Comic List
         */
        @FormUrlEncoded
        @POST("comic/my_comic")
        suspend fun getFollows(
            @Field("page") page: Int,
            @Field("limit") limit: Int
        ): Bean<com.obtario.reader.gpen.mvvm.model.bean.Page>

        /**
         * follow
         */
        @FormUrlEncoded
        @POST("comic/follow")
        suspend fun follow(@Field("work_id") workId: String): Bean<String>

        /**
         * unfollow
         */
        @FormUrlEncoded
        @POST("comic/unfollow")
        suspend fun unfollow(@Field("work_id") workId: String): Bean<String>

        /**
         * Bulk uncollect comic data
         */
        @FormUrlEncoded
        @POST("comic/batch_unfollow")
        suspend fun unfollowList(@Field("word_ids") wordIds: String): Bean<String>

        /**
         * Add likes
         */
        @POST("comic/star")
        suspend fun likes(@Body body: RequestBody): Bean<Any>


        /**
         * Cancel likes
         */
        @POST("comic/unstar")
        suspend fun unlikes(@Body body: RequestBody): Bean<Any>

        /**
         * Reminder of additional updates to books
         */
        @POST("comic/urge_update")
        suspend fun urgeUpdate(@Body body: RequestBody): Bean<Any>
    }

    /**
     * Account actions. feedback sends content and email as form fields, autoBuy sends its setting
     * as a String field, and logout posts with no fields.
     */
    interface My {
        /**
         * Issue Feedback
         */
        @FormUrlEncoded
        @POST("about/feedback")
        suspend fun feedback(
            @Field("content") content: String,
            @Field("email") email: String
        ): Bean<Any>

        /**
         * Exit login
         */
        @POST("logout")
        suspend fun logout(): Bean<Any>


        /**
         * Auto buy setting
         */
        @FormUrlEncoded
        @POST("my/auto_buy")
        suspend fun autoBuy(@Field("autoBuy") autoBuy: String): Bean<Any>
    }


    /**
     * Sign-in and profile endpoints. Both third-party logins send their token under the field name
     * code. Every login variant, and refreshUser too, returns a UserInfo payload.
     */
    interface User {
        /**
         * facebook login
         */
        @FormUrlEncoded
        @POST("facebook/login")
        suspend fun loginByFacebook(@Field("code") token: String): Bean<UserInfo>


        /**
         * google login
         */
        @FormUrlEncoded
        @POST("google/login")
        suspend fun loginByGoogle(@Field("code") token: String): Bean<UserInfo>


        /**
         * Tourists Login
         */
        @POST("tourist/login")
        suspend fun toursLogin(): Bean<UserInfo>


        /**
         * Modify User Information
         */
        @FormUrlEncoded
        @POST("my/edit_info")
        suspend fun editUserInfo(
            @Field("nickname") nickname: String,
            @Field("sex") sex: Int,
            @Field("sign") sign: String,
        ): Bean<Any>

        /**
         * Refresh user accounts
         */
        @POST("my/ref_user")
        suspend fun refreshUser(): Bean<UserInfo>

        /**
         * Posts the given token in the token field and receives the reply's payload typed as
         * String.
         */
        @FormUrlEncoded
        @POST("refresh_token")
        suspend fun refreshToken(
            @Field("token") token: String,
        ): Bean<String>

        /**
         * To cancelAccount
         */
        @FormUrlEncoded
        @POST("my/logout")
        suspend fun cancel(@Field("reason") reason: String): Bean<Any>


        /**
         * Obtain privacy settings and security information
         */
        @POST("my/safe")
        suspend fun getSafeInfo(): Bean<SafeInfo>


        /**
         *Set privacy mode
         */
        @FormUrlEncoded
        @POST("my/privacy_mode_set")
        suspend fun setPrivacyMode(
            @Field("status") status: Int,
            @Field("password") password: String,
        ): Bean<Int>

        /**
         * Fetches VipRights from the interest_list route, sending no fields.
         */
        @POST("my/interest_list")
        suspend fun vipRights(): Bean<VipRights>
    }

    /**
     * Fetches the reading leaderboard as a list of ReadRankBean, using a bare POST.
     */
    interface ReadRank {
        @POST("comic/get_leaderboard")
        suspend fun getReadRank(): Bean<List<ReadRankBean>>
    }

    /**
     * Coupon endpoints. couponDetail sends its numeric id as a form field, getCoupon takes a
     * caller-built body, and queryCoupon posts nothing.
     */
    interface Coupon {
        @FormUrlEncoded
        @POST("coupon/show")
        suspend fun couponDetail(@Field("id") id: Int): Bean<CouponDetail>

        /**
         * The body goes out exactly as the caller built it, and Retrofit adds no form encoding
         * here.
         */
        @POST("coupon/receive_coupon")
        suspend fun getCoupon(@Body body: RequestBody): Bean<CouponReceive>

        @POST("coupon/user_coupon")
        suspend fun queryCoupon(): Bean<CouponQuery>
    }

    /**
     * Fetches the data for the new-user gift pop-up, sending no fields.
     */
    interface Task {
        @POST("pop-up")
        suspend fun getNewUserGift(): Bean<NewUserGift>
    }


    /**
     * Ad endpoints. getAD returns a list of AD for the id sent as a String field.
     * getUnlockChapterNum returns an AdConfig from the unlock-chapter-num route.
     */
    interface Advertisement {
        @FormUrlEncoded
        @POST("ad")
        suspend fun getAD(@Field("id") id: String): Bean<List<AD>>

        @POST("comic/unlock-chapter-num")
        suspend fun getUnlockChapterNum(): Bean<AdConfig>
    }

    /**
     * Fetches the welfare list, with its payload typed as String, so the caller decodes it.
     */
    interface Video {
        @POST("welfare/list")
        suspend fun getVideoList(): Bean<String>
    }

    /**
     * Novel endpoints, whose list, chapter list and chapter detail types are imported from the
     * novel activity package. Every id here is a String field, and so is plat, while Home sends
     * plat as an Int. Retrofit sends both as text, so equal values look the same on the wire.
     */
    interface Novel {
        /**
         * Book list
         */
        @FormUrlEncoded
        @POST("novel/list")
        suspend fun getNovelList(@Field("plat") plat: String): Bean<List<NovelList>>

        /**
         * Chapter list of a book
         */
        @FormUrlEncoded
        @POST("novel/chapter_list")
        suspend fun getNovelChapterList(@Field("book_id") bookId: String): Bean<List<NovelChapterList>>

        /**
         * Chapter content
         */
        @FormUrlEncoded
        @POST("novel/chapter_detail")
        suspend fun getNovelChapterDetail(@Field("chapter_id") chapterId: String): Bean<NovelChapterDetail>
    }


}
