/*
 * A process-wide singleton of mutable state shared across the app: session identity, fetched
 * configuration and lists, attribution and device identifiers, and LiveData holders that screens
 * observe. Any code may read or reassign these fields, and nothing in this object loads or
 * persists them, so each holds its default until some caller assigns it.
 */
package com.obtario.reader.gpen.constant

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.obtario.reader.gpen.mvvm.model.bean.AdConfig
import com.obtario.reader.gpen.mvvm.model.bean.ChapterDetails
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Config
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.model.bean.SEResBean
import com.obtario.reader.gpen.mvvm.model.bean.Task
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.model.bean.VipRights
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.melvitix.tools.base.BaseLiveData
import com.melvitix.tools.bean.Bean
import java.lang.ref.WeakReference

object Constant {

     /**
      * AdService filters its receiver on this action, so a sender must broadcast exactly this
      * string for the receiver to fire.
      */
     const val AdAtion = "AdAtion"
     var userInfo: BaseLiveData<Bean<UserInfo>> = BaseLiveData<Bean<UserInfo>>()
     var userId = ""
     var token = ""

     var user: UserInfo? = null  //用户基本信息
     var adConfig: AdConfig ?=null //广告配置信息
     var vipRights: VipRights ?=null  //vip信息
     var coupon: CouponDetail?=null  //优惠券信息
     var  taskList: Task?=null  //领取赠币任务列表
     var config:Config = Config() //全局配置信息

     /**
      * True from AdService.onBind until its onDestroy.
      */
     var adServiceStatus = false

     const val limit :Int = 30
     var urlUser ="https://api.reader.example/user_agreement.html"
     var urlPrivacy="https://api.reader.example/privacy_agreement.html"

    var isAuditor :Int= 0  //是否过审
    var chapterList: List<ChapterList>?=null//阅读器

    var orderDesk : List<OrderDesk>?= null  //充值列表
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    //章节缓存
    var chapterCache = hashMapOf<String,Bean<ChapterDetails>>()

    var casualToken: String? = null
    var seDistinctId: String = ""
    var androidID: String  = ""

    var gaid: String = ""
    var installReferrer: String  = ""
    var SEChannelId: String?  = null
    var SEChannelName: String?  = null
    var seResBeanBaseLiveData: BaseLiveData<SEResBean> = BaseLiveData()
    var seResBean: SEResBean = SEResBean()// 记录百应的反回数据
    var seInitStatus: BaseLiveData<Boolean> = BaseLiveData<Boolean>()
        .apply {  set(false) }
    var country  :String?  = ""
    var prov  :String?  = ""
    var  city   :String?   = ""
    var curReadComicId: List<String> = ArrayList()

    var gender = 1
    /**
     * Held weakly so this object does not keep the activity alive; get() can return null once the
     * activity is collected.
     */
    var mainActivity: WeakReference<FragmentActivity>? = null

    /**
     * Assigning a value to either holder notifies its active observers.
     */
    val homeClickCatalogId: MutableLiveData<Int> = MutableLiveData()
    val homeClickGoShelfPage: MutableLiveData<Int> = MutableLiveData()

    var mainFloatVip=false
}
