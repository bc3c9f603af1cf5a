/*
 * Runs the comic reading screen. It loads a comic's details, chapter catalog, coupon, VIP offers
 * and starting chapter, then shows readable chapters in the comic view `binding.cv`. Chapter
 * navigation goes through doAutoBuy. doAutoBuy checks readable, then either jumps to a chapter
 * already loaded, fetches its details for disposeDetail to add, auto-buys it, or opens the buy
 * dialog. Purchases run from the buy dialog through showOrderDesk, doPay, the pay callback, the
 * payment SDK and orderResult. A coupon countdown, floating badges and per-page history saving run
 * alongside. Most methods share chapterList, detailList, currentDetail and buyChapterList, and
 * chapterList must be filled before any chapter lookup succeeds.
 */
package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.content.Intent
import android.os.CountDownTimer
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import coil.load

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synovo.pay.SynoVoPay
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.databinding.ActivityComicReadBinding
import com.obtario.reader.gpen.databinding.DialogExitReadCollectBinding
import com.obtario.reader.gpen.databinding.DialogLoadingBinding
import com.obtario.reader.gpen.databinding.DialogReadUrgeBinding
import com.obtario.reader.gpen.databinding.DialogUnlockByAdBinding
import com.obtario.reader.gpen.mvvm.contract.ComicContract
import com.obtario.reader.gpen.mvvm.contract.CouponContract
import com.obtario.reader.gpen.mvvm.contract.HomeContract
import com.obtario.reader.gpen.mvvm.contract.MyContract
import com.obtario.reader.gpen.mvvm.contract.PayContract
import com.obtario.reader.gpen.mvvm.contract.ShelfContract
import com.obtario.reader.gpen.mvvm.contract.UserContract
import com.obtario.reader.gpen.mvvm.model.bean.ChapterDetails
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayItem
import com.obtario.reader.gpen.mvvm.model.bean.GooglePayResult
import com.obtario.reader.gpen.mvvm.model.bean.LikeAndUrgeBean
import com.obtario.reader.gpen.mvvm.model.bean.LogoutRetain
import com.obtario.reader.gpen.mvvm.model.bean.OrderDesk
import com.obtario.reader.gpen.mvvm.model.bean.PayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.PayRecommendComic
import com.obtario.reader.gpen.mvvm.model.bean.UserInfo
import com.obtario.reader.gpen.mvvm.model.bean.VipPayItemV2
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponDetail
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponQuery
import com.obtario.reader.gpen.mvvm.model.bean.coupon.CouponReceive
import com.obtario.reader.gpen.mvvm.model.bean.transformOrder
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.ReadHotRankActivity
import com.obtario.reader.gpen.mvvm.view.activity.UpdateToSVipActivity
import com.obtario.reader.gpen.mvvm.view.utils.CountDownUtils
import com.obtario.reader.gpen.mvvm.view.utils.MultiplexDialog
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.SolarEngineEventUtils
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.utils.VolcanoUtils
import com.obtario.reader.gpen.mvvm.view.utils.showDefaultToast
import com.obtario.reader.gpen.mvvm.view.widget.dialog.CatalogDialog
import com.obtario.reader.gpen.mvvm.view.widget.dialog.PayDialog
import com.obtario.reader.gpen.mvvm.viewmodel.ComicDetailsViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.ComicReadViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.CouponGetViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.CouponQueryViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.HomeLogoutRetainViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.LikeAndUrgeViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.MyAutoBuyViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.PayViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.ShelfFollowViewModelImpl
import com.obtario.reader.gpen.mvvm.viewmodel.UserRefreshViewModelImpl
import com.melvitix.reader.lib.comic.bean.ComicChapter
import com.melvitix.reader.lib.comic.bean.ComicImage
import com.melvitix.reader.lib.comic.bean.ComicPage
import com.melvitix.tools.Const
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.base.dialog
import com.melvitix.tools.bean.Bean
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.SizeUtils
import com.melvitix.tools.utils.ViewUtils
import com.melvitix.tools.utils.log
import com.melvitix.tools.utils.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the view for ten contracts. Each view model below receives this activity through build,
 * and its results arrive in the overridden callbacks further down (getChapterDetails, pay,
 * couponDetail and the others).
 */
class ComicReaderActivity : BaseActivity<ActivityComicReadBinding>(), ComicContract.ComicReadView,
    ComicContract.ComicDetailsView, CouponContract.CouponQueryView, PayContract.PayView, MyContract.MyAutoBuyView,
    UserContract.UserRefreshView, ShelfContract.ShelfFollowView,
    CouponContract.CouponGetView, ShelfContract.LikeAndUrgeView, HomeContract.HomeLogoutRetainView {

    /**
     * Each view model is created on first use from a ViewModelProvider scoped to this activity.
     * Its apply block binds it to the activity, so the first access also performs the binding.
     */
    private val readViewModel: ComicContract.ComicReadViewModel by lazy {
        ViewModelProvider(this)[ComicReadViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }

    val detailsViewModel: ComicContract.ComicDetailsViewModel by lazy {
        ViewModelProvider(this)[ComicDetailsViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }

    /**
     * Queries the user's coupon and loads its detail. Used from onRestart, after payments and
     * after a completed order.
     */
    private val inquireViewModel: CouponContract.CouponQueryViewModel by lazy {
        ViewModelProvider(this)[CouponQueryViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }

    /**
     * Claims a coupon when the buy dialog is closed with nothing selected, and loads that coupon's
     * detail.
     */
    private val receiveViewModel: CouponContract.CouponGetViewModel by lazy {
        ViewModelProvider(this)[CouponGetViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }
    /**
     * Saves the auto-buy switch from the buy dialog. The unlock button also calls it when the
     * local setting differs from userInfo.
     */
    private val autoViewModel: MyContract.MyAutoBuyViewModel by lazy {
        ViewModelProvider(this)[MyAutoBuyViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }
    private val payViewModel: PayContract.PayViewModel by lazy {
        ViewModelProvider(this)[PayViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }
    private val userViewModel: UserContract.UserRefreshViewModel by lazy {
        ViewModelProvider(this)[UserRefreshViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }
    private val shelfViewModel: ShelfContract.ShelfFollowViewModel by lazy {
        ViewModelProvider(this)[ShelfFollowViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }
    private val likeAndUrgeViewModel: ShelfContract.LikeAndUrgeViewModel by lazy {
        ViewModelProvider(this)[LikeAndUrgeViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }
    private val logoutRetainViewModel: HomeContract.HomeLogoutRetainViewModel by lazy {
        ViewModelProvider(this)[HomeLogoutRetainViewModelImpl::class.java].apply {
            build(this@ComicReaderActivity)
        }
    }

    /**
     * Shown by doPay while an order is being created. It is dismissed in pay, in onFail or in the
     * payment SDK's result callback.
     */
    private val loadingDialog: FastDialogFragment<DialogLoadingBinding> by lazy {
        MultiplexDialog.loadingDialog()
    }

    /**
     * Set from the intent extras. It must hold a numeric id, because initPage, the like/urge
     * handlers and LikeAndUrgeBean all call toInt on it.
     */
    var comicId: String = ""
    /**
     * Starts as the chapter requested in the intent. It is updated when the visible chapter
     * changes or disposeDetail makes a chapter current, and initHistory writes it into the history
     * row.
     */
    var currentChapterId: String = ""

    /**
     * Source screen tag from the intent. It changes analytics labels, the early exit in
     * finishIfNothingReadable and what the rank badge does.
     */
    private var from = ""
    /**
     * True between onResume and onPause. startBannerAd only starts its ad window while this is
     * true.
     */
    private var isResume = true
    /**
     * Copied from the VIP product list. When it is 1, showOrderDesk skips the payment-method
     * chooser and uses the "GooglePay" entry.
     */
    private var isRenewal: Int? = null

    private var singlePurchaseSku: PayItemV2? = null

    /**
     * The chapter currently waiting to be bought. doAutoBuy and disposeDetail set it; the unlock
     * button, the buyChapter callback, onLockChapter and report read it.
     */
    private var buyChapterList: ChapterList? = null

    /**
     * Details of the chapter being read. The prev/next buttons and endpoint take the neighbouring
     * chapter ids from it.
     */
    private var currentDetail: ChapterDetails? = null
    /**
     * Catalog entry of the visible chapter. finishIfNothingReadable and the payment-not-completed
     * branch read it.
     */
    private var currentChapterList: ChapterList? = null
    private val buyDialog: ReadBuyDialog by lazy { ReadBuyDialog() }
    /**
     * The active coupon. When it is null, floatOpenVip may show the VIP badge instead of the
     * coupon badge.
     */
    private var couponDetail: CouponDetail? = null
    /**
     * The one coupon countdown. couponTimer cancels the previous timer before creating a new one,
     * and onDestroy cancels it.
     */
    private var countdown: CountDownTimer? = null

    private var userInfo: UserInfo? = null
    /**
     * Set by getCoupon when a coupon has just been claimed. couponDetail then shows the coupon
     * dialog once and resets the flag.
     */
    private var isGetCoupon: Boolean = false
    /**
     * History row for this comic. initPage loads it or creates an empty one on the IO dispatcher,
     * and initHistory fills and saves it on every page change.
     */
    private var history: ComicEntity? = null
    var comic: Comic? = null
    /**
     * Throttle for startBannerAd. It stays false for the 30 second window after an ad load starts.
     */
    private var isShowAd = true
    private var unlockDialog: FastDialogFragment<DialogUnlockByAdBinding>? = null
    private var paySuccessRecommendList: List<PayRecommendComic>? = null
    /**
     * The extra like/urge page appended after the last chapter. The likes, unlikes and urgeUpdate
     * callbacks update its state.
     */
    private var comicReadUrgeUpdateModel: ComicReadUrgeUpdateModel? = null

    override val inflate: (LayoutInflater) -> ActivityComicReadBinding = ActivityComicReadBinding::inflate

    /**
     * The full catalog parsed in getComicDetailsAndListV2. A chapter's index here is the chapter
     * position the comic view and the catalog dialog use.
     */
    private var chapterList = mutableListOf<ChapterList>()
    /**
     * Details of chapters already added to the comic view, keyed by chapter id. isEmpty here means
     * the view holds no chapter yet, which doAutoBuy and disposeDetail treat specially.
     */
    private var detailList = mutableMapOf<String, ChapterDetails>()
    /**
     * The chapter the seek bar moves within. It is set when a chapter becomes current.
     */
    private var currentComicChapter: ComicChapter? = null
    private val catalogDialog: CatalogDialog by lazy { CatalogDialog() }

    /**
     * Product picked in the buy dialog. doPay does nothing while it is null, and type 9 changes
     * both the report event and whether event 120 is posted.
     */
    private var payItem: PayItemV2? = null
    private val payDialog: PayDialog by lazy {
        PayDialog(getActivity())
    }
    /**
     * Payment method chosen in PayDialog or picked by showOrderDesk. It is sent with the order and
     * included in every payment analytics map.
     */
    private var payType: OrderDesk? = null

    /**
     * True only when the remote config's coupon flag equals 1. It gates claiming and re-querying
     * coupons.
     */
    private val couponConfigOpen: Boolean
        get() = Constant.config.coupon == 1


    /**
     * The user's auto-buy flag, or 0 when no user info is loaded. doAutoBuy auto-purchases only
     * when it is 1.
     */
    private val autoBuySetting: Int
        get() = userInfo?.auto_buy ?: 0

    /**
     * Called after a confirmed order to report it. payItem type 9 with a pending chapter that has
     * isAheadChapter 1 is reported as ADVANCE_SINGLE_PURCHASE; type 9 alone as SINGLE_PURCHASE;
     * anything else as NORMAL_PURCHASE. With a non-empty id it also reruns initPage, so details
     * are reloaded and purchased chapters become readable. With an empty id it reports a normal
     * purchase under this.comicId and reloads nothing.
     */
    private var report: (comicId: String?, price: String, currency: String) -> Unit = { comicId, price, currency ->
        if (comicId.isNullOrEmpty().not()) {
            if (payItem?.type == 9 && (buyChapterList?.isAheadChapter == 1)) {
                eventVolcano(EventPayType.ADVANCE_SINGLE_PURCHASE, comicId, price, currency)
            } else if (payItem?.type == 9) {
                eventVolcano(EventPayType.SINGLE_PURCHASE, comicId, price, currency)
            } else {
                eventVolcano(EventPayType.NORMAL_PURCHASE, comicId, price, currency)
            }
            initPage()
        } else {
            eventVolcano(EventPayType.NORMAL_PURCHASE, this.comicId, price, currency)
        }
    }

    /**
     * This returns null for an unknown id, because indexOfFirst gives -1 and chapterAt
     * rejects it.
     */
    private fun chapterById(chapterId: String?): ChapterList? {
        return chapterAt(chapterList.indexOfFirst { it.chapter_id == chapterId })
    }

    /**
     * Bounds check on chapterList. With 10 chapters, positions 0 to 9 return an entry, while -1 or
     * 10 return null.
     */
    private fun chapterAt(chapterPosition: Int): ChapterList? {
        return if (chapterPosition >= 0 && chapterPosition < chapterList.size) chapterList[chapterPosition] else null
    }

    /**
     * Order matters here. The user snapshot is taken before the observer is attached, so the first
     * change can be compared against it. initPage only runs when the intent carries extras.
     */
    override fun init() {
        ActivityUtils.closeRepeat(this)
        userInfo = Constant.user
        addBackCallback()
        // Acts only when UserUtils reports a change. Going from vipType 0 to any positive type, or
        // from 1 to 2 or higher, re-requests the pending chapter with page 0 so the newly unlocked
        // chapter opens. For example, 0 → 2 counts as an upgrade, but 1 → 1 does not.
        Constant.userInfo.observe(this) {
            if (UserUtils.userInfoIsChange(userInfo, it.data)) {
                val isVIP = userInfo?.vipType == 0 && (it.data?.vipType ?: 0) > 0
                val isSVIP = userInfo?.vipType == 1 && (it.data?.vipType ?: 0) > 1
                if (isVIP || isSVIP) {
                    buyChapterList?.let { list ->
                        readViewModel.getChapterDetails(
                            list.work_id.toString(), list.chapter_id.toString(), 0
                        )
                    }
                }
                // Replaced only after the old and new VIP types have been compared. Doing it
                // earlier would make both upgrade checks always false.
                userInfo = it.data
                couponFloat()
                if (UserUtils.isVip()) {
                    if (unlockDialog?.isShowing == true) {
                        unlockDialog?.dismiss()
                    }
                }
                // A subscriber VIP no longer needs the purchase prompts, so both the buy dialog
                // and the unlock dialog close.
                if (buyDialog.isShowing) {
                    if (it.data?.isSubscriberVip == 1) {
                        buyDialog.dismiss()
                    }
                }
                if (unlockDialog?.isShowing == true) {
                    if (it.data?.isSubscriberVip == 1) {
                        unlockDialog?.dismiss()
                    }
                }
            }
        }
        intent.extras?.let {
            comicId = it.getString("comicId") ?: ""
            from = it.getString("from") ?: ""
            currentChapterId = it.getString("chapterId") ?: ""
            initPage()
            initBuryThePoint()
        }
        // Recommendations are fetched up front, so the payment success dialog in orderResult can
        // show them right away.
        payViewModel.getRecommendations()
        rankFloat()
    }

    /**
     * Reads the saved history on the IO dispatcher. Its chapterPosition, which initHistory stores
     * as the page index inside the chapter, defaults to 0. It then switches to the main thread to
     * request details, catalog, coupon, VIP offers and the start chapter in one call;
     * getComicDetailsAndListV2 handles the result. A new empty ComicEntity is created when none
     * exists, so initHistory always has a row to fill.
     */
    private fun initPage() {
        lifecycleScope.launch(Dispatchers.IO) {
            history = DatabaseManager.getDB().getComicDao().getComicHistoryById(comicId = comicId.toInt())
            val position = history?.chapterPosition ?: 0
            if (history == null) {
                history = ComicEntity(id = comicId.toInt())
            }
            launch(Dispatchers.Main) {
                detailsViewModel.getComicDetailsAndListV2(comicId, currentChapterId, position)
            }
        }
    }


    /**
     * Reports the page-show event. Gender 1 is sent as "male" and every other value as "female".
     */
    private fun initBuryThePoint() {
        VolcanoUtils.readPageShow(
            mapOf(
                "location" to from,
                "comicId" to comicId,
                "gender" to if (Constant.gender == 1) "male" else "female"
            )
        )
    }

    /**
     * The payment-method chooser stores the picked method and starts the order at once.
     */
    override fun setListeners() {
        payDialog.setOnClickListener { payType, comicId, _ ->
            this.payType = payType
            doPay(comicId)
        }
        // All controller wiring waits for this post, and every listener that uses helper lives
        // inside it. None of these handlers exist until the controller view has been laid out.
        binding.controller.root.post {
            val helper = ComicViewNewHelper(getActivity(), binding.controller)
            helper.setOnCatalogOnClick {
                catalogDialog.showNow(supportFragmentManager)
            }
            // Prev/next uses the neighbour ids from currentDetail and lets doAutoBuy decide
            // between jumping, loading or buying. Nothing happens while currentDetail is null.
            helper.setOnPrevAndNext {
                currentDetail?.let { detail ->
                    if (it == "next") {
                        chapterById(detail.nextChapterId.toString())?.let { chapter ->
                            doAutoBuy(chapter, false)
                        }
                    } else if (it == "prev") {
                        chapterById(detail.prevChapterId.toString())?.let { chapter ->
                            doAutoBuy(chapter, false)
                        }
                    }
                }
            }
            helper.setOnBackClick {
                showCollectDialog()
            }
            // The follow and unfollow callbacks update comic.isFollow and the icon, so repeated
            // taps keep toggling.
            helper.setOnCollectOnClick {
                if (comic?.isFollow == 1) {
                    shelfViewModel.unfollow(comicId)
                } else {
                    shelfViewModel.follow(comicId)
                }
            }
            // Before the panel shows, the seek bar, title and catalog selection are synced to the
            // page the comic view currently shows.
            helper.setOnPreShow {
                val comicModel = binding.cv.getCurrentModel()
                val page = comicModel?.page
                if (page != null) {
                    val progress = page.pagePosition
                    val max = page.pageCount
                    helper.binding.sbProgress.setMax(max).setProgress(progress)
                    helper.binding.tvTitle.text = page.chapterTitle
                    catalogDialog.setCheck(page.chapterPosition)
                }
                helper.binding.ivCollect.setImageResource(
                    if (comic?.isFollow == 1) R.mipmap.icon_read_collected
                    else R.mipmap.icon_read_uncollect
                )
            }
            // Seeks inside the current chapter only. The seek value is a page index within that
            // chapter.
            helper.setOnProgress { position ->
                currentComicChapter?.let { chapter ->
                    binding.cv.goToChapter(chapter.position, position)
                    helper.binding.tvTitle.text = chapter.title
                    catalogDialog.setCheck(chapter.position)
                }
            }
            // Runs for each chapter the view loads and returns the page models to display. The
            // index fields are renumbered after any appended page so it is counted. For example,
            // 20 images plus the like/urge page give pageCount 21 and positions 0 to 20.
            // chapter.count is the catalog size (see detail2ComicChapter), so position == count -
            // 1 means the last catalog entry.
            binding.cv.setOnLoadChapter { chapter, models ->
                helper.binding.sbProgress.setProgress(currentComicChapter?.position?.toFloat() ?: 0F)
                val list = models.toMutableList()
                // On the last chapter with no next chapter, append the like / urge-update page
                if (chapter.position in 0..<chapterList.size && chapter.position == chapter.count - 1) {
                    detailList[chapterList[chapter.position].chapter_id]?.let { detail ->
                        if (detail.isNext == 0) {
                            LikeAndUrgeBean(
                                comicId.toInt(),
                                comic?.isStar,
                                comic?.isUrgeUpdate
                            ).let { bean ->
                                val page = list.last().page
                                ComicReadUrgeUpdateModel(page, bean)
                                    .also { model ->
                                        list.add(model)
                                        comicReadUrgeUpdateModel = model
                                    }
                            }
                        }
                    }
                }
                list.indices.forEach { i ->
                    list[i].page.pageCount = list.size
                    list[i].page.pagePosition = i
                }
                list
            }
            // Taps on the end page. Like toggles according to the current like state. Urge also
            // requests a recommendation with the ids joined by commas (its dialog is built in
            // getLogoutRetain), and sends the urge request only if the comic has not been urged
            // yet.
            binding.cv.adapter.setOnItemClick { v, model ->
                when (model) {
                    is ComicReadUrgeUpdateModel -> {
                        when (v.id) {
                            R.id.iv_like -> {
                                val likeAndUrgeModel = model as ComicReadUrgeUpdateModel
                                likeAndUrgeModel.binding?.ivLike?.let {
                                    ViewUtils.delay(it, 800)
                                }
                                VolcanoUtils.readPageClick("goodButtonClick", comicId)
                                if (likeAndUrgeModel.likeBean.like == 0) {
                                    likeAndUrgeViewModel.likes(comicId.toInt())
                                } else {
                                    likeAndUrgeViewModel.unlikes(comicId.toInt())
                                }
                            }

                            R.id.iv_urge -> {
                                val likeAndUrgeModel = model as ComicReadUrgeUpdateModel
                                likeAndUrgeModel.binding?.ivUrge?.let {
                                    ViewUtils.delay(it, 800)
                                }
                                VolcanoUtils.readPageClick("promptButtonClick", comicId)
                                logoutRetainViewModel.getLogoutRetain(Constant.curReadComicId.joinToString(","))
                                if (likeAndUrgeModel.likeBean.urgeUpdate == 0) {
                                    likeAndUrgeViewModel.urgeUpdate(comicId.toInt())
                                }
                            }
                        }
                    }
                }
            }
            // Runs when the view wants an earlier chapter. Its details are requested with page -1,
            // the value disposeDetail treats as "add without making current or showing the buy
            // dialog". Locked chapters are not requested at all.
            binding.cv.setOnPrevLoadChapter { position, haveChanged ->
                log("onPrevLoadChapter $position  $haveChanged")
                if (position in 0..<chapterList.size) {
                    val buyChapter = chapterList[position]
                    if (readable(buyChapter)) {
                        readViewModel.getChapterDetails(comicId, buyChapter.chapter_id.toString(), -1)
                    }
                }
            }
            // Saves history on every page change, so the stored page always follows the reader.
            binding.cv.setOnPageChanged {
                initHistory(it)
            }
            // Syncs current detail, chapter, id and title to the chapter now on screen. If that
            // chapter's details are not in detailList, only currentChapterList changes.
            binding.cv.setOnChapterChanged {
                currentChapterList = chapterAt(it)
                detailList[currentChapterList?.chapter_id]?.let { detail ->
                    currentDetail = detail
                    val chapter = detail2ComicChapter(detail)
                    catalogDialog.setCheck(chapter.position)
                    currentComicChapter = chapter
                    currentChapterId = detail.chapterId.toString()
                    helper.binding.tvTitle.text = detail.title
                }
            }
            binding.cv.setOnTop {
                endpoint("top")
            }
            binding.cv.setOnBottom {
                endpoint("bottom")
            }
            // Any scroll closes the open panel. Returning false lets the comic view still handle
            // the scroll.
            val listener = GestureDetectorCompat(binding.cv.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
                ): Boolean {
                    if (helper.isOpenPanel) {
                        helper.closePanel()
                    }
                    return false
                }
            })
            binding.cv.setOnTouchEvent { event ->
                event?.let { listener.onTouchEvent(it) }
                false
            }
            // A tap in the middle third of the view toggles the panel; any tap does while it is open
            binding.cv.setOnClick { x, y ->
                var isClick = true
                if (helper.isOpenPanel.not()) {
                    val horizontalBlock = binding.cv.width / 3F
                    val verticalBlock = binding.cv.height / 3F
                    if (!(horizontalBlock <= x && x <= horizontalBlock * 2 && verticalBlock <= y && y <= verticalBlock * 2)) {
                        isClick = false
                    }
                }
                if (isClick) {
                    helper.panel()
                }
                isClick
            }
            buyDialog.onAutoBuyClickListener {
                autoViewModel.autoBuy(it.toString())
            }
            // A null argument means the dialog closed with nothing selected. In that case a coupon
            // of type 1 is claimed when coupons are enabled, and the reader may then close itself.
            buyDialog.onCloseAndClickOutListener {
                if (couponConfigOpen && it == null) {
                    receiveViewModel.getCoupon(1)
                }
                finishIfNothingReadable()
            }
            // Unlock with the balance. No user opens login; a balance below the price opens the
            // wallet (score 30 against price 50, for example). A missing price counts as 0. An
            // SVIP-only chapter does nothing for a non-SVIP user. Otherwise buyChapter is
            // requested, and the buyChapter callback handles the answer.
            buyDialog.onUnlockClickListener {
                val userInfo = userInfo
                if (userInfo == null) {
                    SkipUtil.skipLoginActivity("readPage")
                    return@onUnlockClickListener
                }
                if (userInfo.score < (buyChapterList?.price ?: 0)) {
                    SkipUtil.skipWalletActivity("lockVipPop")
                    return@onUnlockClickListener
                }
                if (this.userInfo == null || autoBuySetting != this.userInfo?.auto_buy) {
                    autoViewModel.autoBuy(autoBuySetting.toString())
                }
                buyChapterList?.let { chapter ->
                    if (chapter.isSVip == 1 && UserUtils.isSVip().not()) return@onUnlockClickListener
                    readViewModel.buyChapter(comicId, chapter.chapter_id.toString(), false, true)
                }
            }
            // VIP purchase is not tied to a comic, so showOrderDesk receives null instead of
            // comicId.
            buyDialog.onOpenVipClickListener {
                payItem = it
                if (this.userInfo == null) {
                    SkipUtil.skipLoginActivity("readPage")
                } else {
                    showOrderDesk(null)
                }
            }
            // Buying the whole comic passes comicId so the order is tied to it. Pending chapters
            // with isAheadChapter 1 also send a click event.
            buyDialog.onBuyWholeClickListener {
                payItem = it
                showOrderDesk(comicId)
                if (buyChapterList?.isAheadChapter == 1) {
                    VolcanoUtils.pageClick("newPagePayClick", "bookPay")
                }
            }
            // Pending chapters with isAheadChapter 1 send the user to the wallet. Others go to the
            // VIP page, labelled by the screen the reader was opened from.
            buyDialog.onLookMoreClickListener {
                if (buyChapterList?.isAheadChapter == 1) {
                    SkipUtil.skipWalletActivity("newPagePay", comicId)
                    VolcanoUtils.pageClick("newPageClick", "walletPage")
                } else {
                    SkipUtil.skipVipActivity(
                        if (from == "updateComicPage") {
                            "updateComic"
                        } else {
                            "lockVipPop"
                        }, comicId
                    )
                }
            }
            buyDialog.onCouponOverListener {
                clearCoupon()
            }
            catalogDialog.setOnClickListener { data, _ ->
                changeChapter(data)
                if (helper.isOpenPanel) {
                    helper.closePanel()
                }
            }
        }
    }

    /**
     * Closes the reader in two cases. The first is when it was opened from the update page, at
     * most one chapter is loaded, the visible chapter is not readable and the user is not VIP. The
     * second is when the comic is SVIP-only and the user is not SVIP. It runs after the buy dialog
     * closes, so dismissing it there leaves the reader.
     */
    private fun finishIfNothingReadable() {
        val readable: Boolean = currentChapterList?.let { readable(it) } ?: false
        if (from == "updateComicPage" && detailList.size <= 1 && readable.not() && UserUtils.isVip().not()) {
            finish()
        }
        comic?.let {
            if (it.isSvipRead == 1 && UserUtils.isSVip().not()) {
                finish()
            }
        }
    }

    /**
     * At the top or bottom edge of a readable chapter, moves to the neighbour if isPrev/isNext is
     * 1. If the current chapter is not readable, it runs doAutoBuy on that chapter again, which
     * brings the purchase path back.
     */
    private fun endpoint(position: String) {
        currentDetail?.let { detail ->
            val chapter = chapterById(detail.chapterId)
            val readable = chapter?.let { readable(it) } ?: false
            if (readable) {
                if (position == "top") {
                    if (detail.isPrev == 1) {
                        doAutoBuy(chapterById(detail.prevChapterId), isSmoothScroll = true)
                    }
                } else if (position == "bottom") {
                    if (detail.isNext == 1) {
                        doAutoBuy(chapterById(detail.nextChapterId), isSmoothScroll = true)
                    }
                }
            } else {
                doAutoBuy(chapter, isSmoothScroll = true)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        isResume = true
    }

    /**
     * Re-queries the coupon whenever the activity returns from being stopped, since it may have
     * changed on another screen.
     */
    override fun onRestart() {
        super.onRestart()
        inquireViewModel.queryCoupon()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    override fun onDestroy() {
        // RECORD_HISTORY_SUCCESS is posted before super.onDestroy.
        EventUtils.post(BaseEvent(EventCode.RECORD_HISTORY_SUCCESS, null))
        // The coupon countdowns end with the reader.
        countdown?.cancel()
        binding.floatCoupon.cancelTime()
        super.onDestroy()
    }

    private fun changeChapter(data: ChapterList) {
        doAutoBuy(data, false)
    }

    /**
     * Result positions are fixed: 0 comic, 1 chapter catalog, 2 coupon, 3 VIP offers, 4 starting
     * chapter details. Entries with a code outside 200 to 201 are skipped. The order matters: 0
     * sets comic before 1 uses its title and before 4, where readable depends on comic.isSvipRead.
     * 1 fills chapterList before 4 looks the chapter up by id.
     */
    override fun getComicDetailsAndListV2(beanList: List<Bean<Any>>, pagePosition: Int) {
        beanList.forEachIndexed { index, bean ->
            if (bean.code in 200..201) {
                when (index) {
                    0 -> {
                        bean.data?.let {
                            if (it is Comic) {
                                buyDialog.setComicDetail(it)
                                catalogDialog.setTitle(it.title)
                                comic = it
                            }
                        }
                    }

                    1 -> {
                        bean.data?.let {
                            var list: MutableList<ChapterList>? = null
                            try {
                                // The catalog arrives untyped, so it is turned back into text and
                                // parsed with Gson. If parsing fails, the previous chapterList is
                                // kept.
                                list = Gson().fromJson(it.toString(), object : TypeToken<MutableList<ChapterList>>() {}.type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            list?.let { chapters ->
                                chapterList = chapters
                                catalogDialog.setData(chapterList)
                                    .setTitle(comic?.title)
                                    .setUpdateStatus(comic?.isEnd)
                            }
                        }
                    }

                    // With no coupon, the VIP badge may show instead.
                    2 -> {
                        bean.data?.let { data ->
                            if (data is CouponDetail) {
                                couponDetail = data
                                couponTimer()
                                buyDialog.setCouponDetail(data)
                                couponFloat()
                            }
                        } ?: floatOpenVip()
                    }

                    3 -> {
                        bean.data?.let { data ->
                            if (data is VipPayItemV2) {
                                isRenewal = data.isRenewal
                                singlePurchaseSku = data.singlePurchaseSku
                                buyDialog.setCommodityList(data)
                            }
                        }
                    }

                    // The details are stored as currentDetail before doAutoBuy runs. If the
                    // chapter is locked and nothing is loaded yet, doAutoBuy adds this same
                    // detail. pagePosition carries the saved history page, so reading resumes
                    // there.
                    4 -> {
                        bean.data?.let { data ->
                            var detail: ChapterDetails? = null
                            try {
                                detail = Gson().fromJson(data.toString(), object : TypeToken<ChapterDetails>() {}.type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            detail?.let { chapterDetails ->
                                currentDetail = chapterDetails
                                doAutoBuy(chapterById(chapterDetails.chapterId), false, pagePosition)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Only codes 200 to 201 reach disposeDetail. Other codes leave the view unchanged.
     */
    override fun getChapterDetails(
        bean: Bean<ChapterDetails>, pagePosition: Int, isSmoothScroll: Boolean?, overwrite: Boolean?
    ) {
        log("getChapterDetails = ${bean.code}")
        if (bean.code in 200..201) {
            disposeDetail(bean.data, pagePosition, isSmoothScroll, overwrite)
        }
    }

    /**
     * Decides what opening a chapter means. For a locked chapter where the user may continue
     * (SVIP, or neither the chapter nor the comic is SVIP-only): an auto-buy user who is a regular
     * user and has enough score buys it immediately. Otherwise, with nothing loaded, currentDetail
     * is added and disposeDetail shows the buy dialog; else the buy dialog opens. A readable
     * chapter is jumped to; when goToChapter returns false, its details are reused from
     * currentDetail or requested.
     */
    private fun doAutoBuy(chapterList: ChapterList?, isSmoothScroll: Boolean, position: Int = 0) {
        val isBuy: Boolean = chapterList?.let { readable(it) } ?: false
        val id = chapterList?.chapter_id
        var isContinue = false
        if (UserUtils.isSVip()) isContinue = true
        else if (chapterList?.isSVip == 0 && comic?.isSvipRead == 0) isContinue = true
        val isEmpty = detailList.isEmpty()
        if (isBuy.not()) {
            buyChapterList = chapterList
            if (isContinue) {
                // Example: auto-buy 1, score 100, price 50 and a regular user, so the chapter is
                // bought without a dialog. A missing chapter price is compared as 49.
                if (autoBuySetting == 1 && (userInfo?.score ?: 0) >= (chapterList?.price ?: 49) && UserUtils.isRegularUsers()) {
                    readViewModel.buyChapter(comicId, id.toString(), isSmoothScroll, true)
                    return
                }
                if (isEmpty) {
                    disposeDetail(currentDetail, 0, isSmoothScroll, true)
                } else {
                    refreshBuyDialog(buyChapterList)
                }
            } else if (isEmpty) {
                disposeDetail(currentDetail, 0, isSmoothScroll, true)
            } else {
                chapterList?.let { buyChapter ->
                    buyDialog.setNeedBuyChapter(buyChapter).showNow(supportFragmentManager)
                }
            }
        } else {
            // indexOf compares ChapterList entries by equality, so a chapter missing from the
            // catalog gives -1 and nothing happens.
            val index = this.chapterList.indexOf(chapterList)
            if (index >= 0 && binding.cv.goToChapter(index).not()) {
                if (currentDetail != null && currentDetail?.chapterId == id) {
                    disposeDetail(currentDetail, position, isSmoothScroll)
                } else {
                    readViewModel.getChapterDetails(comicId, id.toString(), position, isSmoothScroll)
                }
            }
        }
    }

    /**
     * Shows the buy dialog for the given chapter and returns it unchanged. A null chapter shows
     * nothing.
     */
    private fun refreshBuyDialog(chapterList: ChapterList?): ChapterList? {
        chapterList?.let {
            buyDialog.setNeedBuyChapter(it).showNow(supportFragmentManager)
        }
        return chapterList
    }

    /**
     * Starts the ad window, then places the chapter. With a position other than -1, a locked
     * chapter becomes the pending purchase and opens the buy dialog, while a readable one becomes
     * current. The chapter is added to the view when readable, or when locked but the view is
     * still empty, so the first screen is never blank behind the dialog. Smooth scrolling passes
     * -1 to addChapter instead of the page position.
     */
    private fun disposeDetail(
        data: ChapterDetails?, position: Int = -1, isSmoothScroll: Boolean? = false, overwrite: Boolean? = false
    ) {
        startBannerAd()
        data?.let { detail ->
            val indexOfFirst = chapterList.indexOfFirst { it.chapter_id == detail.chapterId }
            val chapter = chapterAt(indexOfFirst)
            val isBuy: Boolean = chapter?.let { readable(it) } ?: false
            val comicChapter = detail2ComicChapter(detail)
            if (position != -1) {
                if (isBuy.not()) {
                    buyChapterList = chapter
                    chapter?.let { buyDialog.setNeedBuyChapter(it) }
                    currentChapterList = chapter
                    buyDialog.showNow(supportFragmentManager)
                } else {
                    currentDetail = detail
                    currentChapterId = detail.chapterId.toString()
                    currentComicChapter = comicChapter
                }
            }
            // Example: on first load detailList is empty, so a locked chapter is still added. A
            // later locked chapter is not added because detailList already has entries.
            if ((detailList.isEmpty() && isBuy.not()) || isBuy) {
                binding.cv.addChapter(comicChapter, if (isSmoothScroll == true) -1 else position)
                detailList[detail.chapterId] = detail
            }
        }
    }

    /**
     * Evaluates as (A && B) || isSVip. A is false whenever the comic is SVIP-only. Otherwise a
     * chapter passes A when it is free (status 0), bought, or non-SVIP for an ordinary VIP. B is
     * false for an unbought chapter with isAheadChapter 1. Example: a non-SVIP comic, chapter
     * status 1, not bought, an ordinary VIP and no ahead flag give true; the same chapter flagged
     * ahead gives false unless the user is SVIP.
     */
    private fun readable(data: ChapterList) = if (comic?.isSvipRead == 0) {
        if (data.status == 0) {
            true
        } else if (data.is_buy == 1) {
            true
        } else {
            UserUtils.isOrdinaryVip() && data.isSVip == 0
        }
    } else {
        false
    } && if (data.isAheadChapter == 1 && data.is_buy != 1) {
        false
    } else {
        true
    } || UserUtils.isSVip()

    /**
     * count is the catalog size and position is the catalog index, or -1 if the chapter is not
     * listed. Null content gives a chapter with no images.
     */
    private fun detail2ComicChapter(data: ChapterDetails): ComicChapter {
        val list = data.content?.map { content ->
            ComicImage(
                url = content.url,
                width = content.width,
                height = content.height
            )
        }?.toMutableList()
        val position = chapterList.indexOfFirst { it.chapter_id == data.chapterId }
        return ComicChapter(
            title = data.title.toString(),
            images = list ?: mutableListOf(),
            count = chapterList.size,
            position = position
        )
    }

    /**
     * Runs at most once per 30 seconds while resumed. After the window, rlBannerAd fades out and
     * slides down by its height plus SizeUtils.getPx(25F). The coroutine belongs to
     * lifecycleScope, so it stops with the activity.
     */
    private fun startBannerAd() {
        lifecycleScope.launch {
            log("AdLoadUtil", "isShowAd $isShowAd")
            if (isResume && isShowAd) {
                loadBannerAd()
                isShowAd = false
                delay(30 * 1000L)
                isShowAd = true
                binding.rlBannerAd.animate().alpha(0F)
                    .translationY(binding.rlBannerAd.height + SizeUtils.getPx(25F))
                    .setDuration(1000L)
                    .start()
            }
        }
    }

    private fun loadBannerAd() {
    }


    private fun loadAdByUnlock() {
        MultiplexDialog.loadingDialog()
    }

    /**
     * On success, marks the pending chapter bought through indexOf equality, then onLockChapter
     * marks it again by id and reloads it.
     */
    override fun buyChapter(bean: Bean<Any>, isSmoothScroll: Boolean?, overwrite: Boolean?) {
        if (bean.code == 200) {
            chapterAt(chapterList.indexOf(buyChapterList))?.let { chapter ->
                chapter.is_buy = 1
            }
            onLockChapter(isSmoothScroll, overwrite)
        }
    }

    /**
     * Matches the chapter by id, so the catalog entry is marked bought even when it is not the
     * same object as buyChapterList. It then re-requests details with page 0, which makes the
     * chapter current once disposeDetail handles it, and refreshes the user because the score
     * changed.
     */
    private fun onLockChapter(isSmoothScroll: Boolean? = false, overwrite: Boolean? = true) {
        buyChapterList?.let {
            if (it.isAheadChapter == 1) {
                VolcanoUtils.pageShow("newPageShow", comicId)
            }
            val index = chapterList.indexOfFirst { chapterList -> chapterList.chapter_id == it.chapter_id }
            if (index in 0..<chapterList.size) {
                chapterList[index].is_buy = 1
            }
            readViewModel.getChapterDetails(comicId, it.chapter_id.toString(), 0, isSmoothScroll, overwrite)
            userViewModel.refreshUser()
        }
    }

    /**
     * A coupon found loads its full detail. No coupon clears a coupon that was still shown.
     */
    override fun queryCoupon(bean: Bean<CouponQuery>) {
        if (bean.code == 200) {
            bean.data?.let { data ->
                inquireViewModel.couponDetail(data.id)
            } ?: run {
                if (couponDetail != null) {
                    clearCoupon()
                }
            }
        }
    }

    /**
     * When the response reports received as 0, isGetCoupon is set and the coupon's detail is
     * fetched. The dialog is shown once that detail arrives.
     */
    override fun getCoupon(bean: Bean<CouponReceive>) {
        if (bean.code == 200) {
            bean.data?.let {
                if (it.received == 0) {
                    isGetCoupon = true
                    it.id?.let { id -> receiveViewModel.couponDetail(id) }
                }
            }
        }
    }

    /**
     * Reloads the VIP product list along with the badge, the countdown and the buy dialog, since a
     * coupon can change the offers. The claim dialog appears only after a claim, and its confirm
     * button reopens the buy dialog.
     */
    override fun couponDetail(bean: Bean<CouponDetail>) {
        if (bean.code == 200) {
            bean.data?.let {
                payViewModel.getProductVipPayList()
                couponDetail = it
                couponFloat()
                couponTimer()
                buyDialog.setCouponDetail(it)
                if (isGetCoupon) {
                    isGetCoupon = false
                    MultiplexDialog.couponDialog(getActivity(), it) { dialog, _ ->
                        buyDialog.showNow(supportFragmentManager)
                        dialog.dismiss()
                    }
                }

                // COUPON_GET_SUCCESS carries the coupon detail.
                EventUtils.post(BaseEvent(EventCode.COUPON_GET_SUCCESS, it))
            }
        }
    }

    /**
     * Clears the local coupon, refreshes the VIP product list without it and lets the VIP badge
     * take the coupon badge's place.
     */
    private fun clearCoupon() {
        couponDetail = null
        buyDialog.setCouponDetail(null)
        payViewModel.getProductVipPayList()
        floatOpenVip()
    }

    /**
     * VIP users never see the coupon badge, and its timer is stopped. For others, the badge shows
     * only when a coupon exists, and its handlers are re-attached on every call.
     */
    private fun couponFloat() {
        if (UserUtils.isVip()) {
            binding.floatCoupon.visibility = View.GONE
            binding.floatCoupon.cancelTime()
        } else {
            couponDetail?.let {
                binding.floatCoupon.visibility = View.VISIBLE
                binding.floatCoupon.setCoupon(it)
            }
            binding.floatCoupon.setClickClose {
                binding.floatCoupon.visibility = View.GONE
            }
            binding.floatCoupon.setVoucherOver {
                binding.floatCoupon.visibility = View.GONE
                binding.floatCoupon.cancelTime()
            }
            binding.floatCoupon.setClickIcon {
                VolcanoUtils.pageClick("couponClick", "readPageFloatCoupon")
                SkipUtil.skipVipActivity("readPageFloatCoupon", comicId)
            }
        }
    }

    /**
     * Stays hidden while a coupon exists or after the user has closed it; that choice is kept in
     * Constant.mainFloatVip. Regular users see the VIP image, ordinary VIPs the SVIP image, and
     * SVIP users nothing.
     */
    private fun floatOpenVip() {
        if (couponDetail != null || Constant.mainFloatVip) {
            binding.openVip.visibility = View.GONE
        } else {
            binding.openVip.visibility = View.VISIBLE
            binding.openVip.setRatio("90:110")
            if (UserUtils.isRegularUsers()) {
                binding.openVip.setImageResource(R.mipmap.icon_main_float_vip)
            } else if (UserUtils.isOrdinaryVip()) {
                binding.openVip.setImageResource(R.mipmap.icon_main_float_svip)
            } else if (UserUtils.isSVip()) {
                binding.openVip.visibility = View.GONE
            }
            binding.openVip.setClickIcon {
                SkipUtil.skipVipActivity()
            }
            binding.openVip.setClickClose {
                binding.openVip.visibility = View.GONE
                Constant.mainFloatVip = true
            }
        }
    }

    /**
     * Cancels any running timer before starting a new one, so only one countdown ever drives the
     * buy dialog's tick and finish callbacks.
     */
    private fun couponTimer() {
        couponDetail?.let { detail ->
            countdown?.cancel()
            countdown = null
            countdown = CountDownUtils.countdown(detail.duration, { hh, mm, ss ->
                buyDialog.onTick?.invoke(hh, mm, ss)
            }, {
                buyDialog.onFinish?.invoke()
                // When the coupon runs out, COUPON_OVER is posted with the coupon type.
                EventUtils.post(BaseEvent(EventCode.COUPON_OVER, detail.type))
            })
            countdown?.start()
        }
    }

    /**
     * Updates the renewal flag along with the offers, so showOrderDesk follows the latest list.
     */
    override fun getProductVipPayList(bean: Bean<VipPayItemV2>) {
        if (bean.code == 200) {
            bean.data?.let {
                isRenewal = it.isRenewal
                buyDialog.setCommodityList(it)
            }
        }
    }

    /**
     * With several payment methods, a non-renewal purchase shows the chooser. A renewal uses the
     * "GooglePay" entry, and if several match, the loop keeps the last one. A single method pays
     * directly, while an empty or absent list does nothing.
     */
    private fun showOrderDesk(comicId: String?) {
        Constant.orderDesk?.let { orders ->
            if (orders.size > 1) {
                if (isRenewal == null || isRenewal != 1) {
                    payDialog.setComicId(comicId).show(supportFragmentManager)
                } else {
                    orders.forEach { order ->
                        if (order.type == "GooglePay") {
                            payType = order
                        }
                    }
                    doPay(comicId)
                }
            } else if (orders.size == 1) {
                payType = orders[0]
                doPay(comicId)
            }
        }
    }

    /**
     * Needs a selected product. The loading dialog stays up until pay or onFail runs.
     */
    private fun doPay(comicId: String?) {
        payItem?.let {
            loadingDialog.showNow(supportFragmentManager)
            payViewModel.pay(it.id, payType?.type.toString(), comicId)
        }
    }

    /**
     * Attaches the chosen method's detail to the order, then hands it to the payment SDK. Its
     * callback always dismisses the loading dialog first.
     */
    private fun suiWanPay(googlePayItem: GooglePayItem) {
        googlePayItem.detail = payType?.detail
        SynoVoPay.pay(
            getActivity(), googlePayItem.transformOrder()
        ) { result ->
            loadingDialog.dismiss()
            // 1000: paid, 3000: payment not completed, anything else: order not found
            when (result.payStatus) {
                1000 -> {
                    userViewModel.refreshUser()
                    payViewModel.orderResult(result.serverOrderId.toString())
                }

                // When payment is not completed, a non-VIP user without a coupon gets a coupon
                // re-query. The buy dialog reopens when the visible chapter's unlockTime is 0.
                3000 -> {
                    if (couponConfigOpen && couponDetail == null && UserUtils.isVip().not()) {
                        inquireViewModel.queryCoupon()
                    }
                    if (UserUtils.isVip().not() && currentChapterList?.unlockTime == 0L) {
                        buyDialog.showNow(supportFragmentManager)
                    }
                }

                else -> {
                    showDefaultToast(getString(R.string.tidak_ditemui_pembayaran_pesanan))
                    // Re-queries only while this activity is still on top, so a coupon prompt does
                    // not appear behind another screen.
                    if (ActivityUtils.currentActivity == this@ComicReaderActivity && couponConfigOpen && couponDetail == null && UserUtils.isVip()
                            .not()
                    ) {
                        inquireViewModel.queryCoupon()
                    }
                }
            }
        }
    }

    /**
     * On a confirmed order: coupons are re-queried, the success dialog shows the recommendations
     * fetched in init, the purchase is reported (which also reloads the chapters), and event 120
     * is posted for every product type except 9.
     */
    override fun orderResult(bean: Bean<GooglePayResult>) {
        if (bean.code == 200) {
            bean.data?.let { result ->
                if (couponConfigOpen) {
                    inquireViewModel.queryCoupon()
                }
                MultiplexDialog.payVipSuccessDialog(result, paySuccessRecommendList)
                    .showNow(supportFragmentManager)
                report.invoke(comicId, result.price.toString(), result.currency.toString())
                if (payItem?.type != 9) {
                    EventUtils.post(BaseEvent(120, null))
                }
            }
        }
    }


    /**
     * The loading dialog is dismissed before the code is checked, so failed orders do not leave it
     * showing. A 200 response without data shows the create-order-failed message.
     */
    override fun pay(bean: Bean<GooglePayItem>) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (bean.code == 200) {
            bean.data?.let { item ->
                SolarEngineEventUtils.order(item)
                suiWanPay(item)
            } ?: showDefaultToast(getString(R.string.create_order_failed))
        } else {
            showDefaultToast(bean.msg)
        }
    }

    /**
     * Updates the icon and the follow state together, so the preShow refresh and showCollectDialog
     * see the same value.
     */
    override fun follow(bean: Bean<String>) {
        if (bean.code == 200) {
            binding.controller.ivCollect.setImageResource(R.mipmap.icon_read_collected)
            comic?.isFollow = 1
        } else {
            toast(if (bean.msg.isNullOrEmpty()) getString(R.string.follow_failed) else bean.msg)
        }
    }

    override fun unfollow(bean: Bean<String>) {
        if (bean.code == 200) {
            binding.controller.ivCollect.setImageResource(R.mipmap.icon_read_uncollect)
            comic?.isFollow = 0
        } else {
            toast(if (bean.msg.isNullOrEmpty()) getString(R.string.unfollow_failed) else bean.msg)
        }
    }

    /**
     * Only dismisses the loading dialog. Other failures change nothing on screen.
     */
    override fun onFail(e: Throwable) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun getRecommendations(bean: Bean<List<PayRecommendComic>>) {
        if (bean.code == 200) {
            paySuccessRecommendList = bean.data
        }
    }

    /**
     * Opened from the rank page with that activity still in the stack, the badge finishes this
     * reader to return there. Otherwise it opens the rank page.
     */
    private fun rankFloat() {
        binding.rankFloat.setImageResource(R.mipmap.icon_read_hot_rank_float)
        binding.rankFloat.setCloseImageRes(R.mipmap.icon_float_close_black)
        binding.rankFloat.setClickIcon {
            if (from == "readHotRankPage") {
                val activity = ActivityUtils.exist(ReadHotRankActivity::class.java)
                if (activity) {
                    finish()
                } else {
                    SkipUtil.skipRankActivity("readPage", comicId)
                }
            } else {
                SkipUtil.skipRankActivity("readPage", comicId)
            }
        }
        binding.rankFloat.setClickClose {
            binding.rankFloat.visibility = View.GONE
        }
    }


    /**
     * A followed comic exits at once. Otherwise a dialog offers to follow: confirming follows and
     * stays in the reader, while exit closes it. Regular users and the fallback case see the VIP
     * text, ordinary VIPs see the SVIP text, and SVIP users do not see the VIP group.
     */
    private fun showCollectDialog() {
        if (comic?.isFollow == 1) {
            finish()
        } else {
            val dialog = dialog(DialogExitReadCollectBinding::inflate)
            dialog.onBinding {
                it.tvConfirm.setOnClickListener {
                    comic?.id?.let { comicId -> shelfViewModel.follow(comicId) }
                    VolcanoUtils.pageClick(mapOf("collectTipPageClick" to "collectClick"))
                    dialog.dismiss()
                }
                it.tvExit.setOnClickListener {
                    dialog.dismiss()
                    VolcanoUtils.pageClick(mapOf("collectTipPageClick" to "quitClick"))
                    finish()
                }
                it.tvVip.text = when {
                    UserUtils.isRegularUsers() -> BaseExtension.getString(R.string.exit_dialog_read_collect_buy_vip)
                    UserUtils.isOrdinaryVip() -> BaseExtension.getString(R.string.exit_dialog_read_collect_buy_Svip)
                    else -> BaseExtension.getString(R.string.exit_dialog_read_collect_buy_vip)
                }
                it.groupVip.visibility = if (UserUtils.isSVip()) View.GONE else View.VISIBLE
                it.viewVipBg.setOnClickListener { enterSVIPPage() }
                it.ivVipEnter.setOnClickListener { enterSVIPPage() }
            }
            VolcanoUtils.pageShow(mapOf("collectTipPageShow" to "showSuccess"))
            dialog.showNow(supportFragmentManager)
        }
    }

    /**
     * A subscribed ordinary VIP is sent to the SVIP upgrade screen, started from the current
     * activity. Everyone else goes to the VIP page.
     */
    private fun enterSVIPPage() {
        val user = Constant.user
        if (user != null && user.isSubscriberVip == 1 && UserUtils.isOrdinaryVip()) {
            ActivityUtils.currentActivity?.let { currentActivity ->
                currentActivity.startActivity(Intent(currentActivity, UpdateToSVipActivity::class.java))
            }
        } else {
            VolcanoUtils.pageClick(mapOf("collectTipPageClick" to "enterVipPage"))
            SkipUtil.skipVipActivity("collectTipPage")
        }
    }


    /**
     * The callback is always enabled, so every back press goes through showCollectDialog instead
     * of closing directly.
     */
    private fun addBackCallback() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showCollectDialog()
            }
        })
    }

    /**
     * The three events differ in their keys. Single and ahead purchases report the comicId
     * argument under bookPaySuccess or newPagePay, while the normal purchase uses this.comicId and
     * a location chosen by from.
     */
    private fun eventVolcano(eventPayType: EventPayType, comicId: String?, price: String, currency: String) {
        when (eventPayType) {
            EventPayType.SINGLE_PURCHASE -> {
                VolcanoUtils.paySuccess(
                    mapOf(
                        "bookPaySuccess" to comicId,
                        "packPrice" to price,
                        "payLocation" to "singlePurchase",
                        "payChannel" to if (Constant.gender == 1) "male" else "female",
                        "currency" to currency,
                        "payType" to payType?.type.toString()
                    )
                )
            }

            EventPayType.ADVANCE_SINGLE_PURCHASE -> {
                VolcanoUtils.paySuccess(
                    mapOf(
                        "newPagePay" to comicId,
                        "packPrice" to price,
                        "payLocation" to "singlePurchase",
                        "payChannel" to if (Constant.gender == 1) "male" else "female",
                        "currency" to currency,
                        "payType" to payType?.type.toString()
                    )
                )
            }

            EventPayType.NORMAL_PURCHASE -> {
                VolcanoUtils.paySuccess(
                    mapOf(
                        "payLocation" to if (from == "updateComicPage") {
                            "updateComic"
                        } else {
                            "lockVipPop"
                        },
                        "comicId" to this.comicId,
                        "packPrice" to price,
                        "payChannel" to if (Constant.gender == 1) "male" else "female",
                        "currency" to currency,
                        "payType" to payType?.type.toString()
                    )
                )
            }
        }

    }

    /**
     * Only a successful response changes the end page's like state; a failure shows the server
     * message.
     */
    override fun likes(bean: Bean<Any>) {
        if (bean.code == 200) {
            comicReadUrgeUpdateModel?.changeStatus(1)
        } else {
            toast(bean.msg)
        }
    }

    override fun unlikes(bean: Bean<Any>) {
        if (bean.code == 200) {
            comicReadUrgeUpdateModel?.changeStatus(0)
        } else {
            toast(bean.msg)
        }
    }

    /**
     * Failures are silent here, so the urge button's state only changes on success.
     */
    override fun urgeUpdate(bean: Bean<Any>) {
        if (bean.code == 200) {
            comicReadUrgeUpdateModel?.urgeUpdate(1)
        }
    }

    /**
     * Shows a dialog with a recommended comic. The cover is loaded with a placeholder for both
     * loading and errors. "Go to see" opens the rank page, and tapping the cover opens that
     * comic's reader at its chapter.
     */
    override fun getLogoutRetain(bean: Bean<LogoutRetain>) {
        if (bean.code == 200) {
            bean.data?.let { retain ->
                val dialog = dialog(DialogReadUrgeBinding::inflate)
                dialog.setGravity(Gravity.CENTER)
                dialog.onBinding {
                    it.tvGoToSee.setOnClickListener {
                        dialog.dismiss()
                        VolcanoUtils.pageClick(mapOf("promptPopupClick" to "topChartsPage"))
                        SkipUtil.skipRankActivity("promptPopup", comicId.toString())
                    }
                    it.ivComicImage.load(retain.thumb) {
                        placeholder(R.mipmap.image_placeholder)
                        error(R.mipmap.image_placeholder)
                    }
                    it.ivComicImage.setOnClickListener {
                        dialog.dismiss()
                        VolcanoUtils.pageClick(mapOf("promptPopupClick" to "comicClick"))
                        SkipUtil.skipComicReadActivity(
                            retain.id.toString(), retain.chapterId.toString(), "promptPopup"
                        )
                    }
                }
                VolcanoUtils.pageShow("promptPopupShow", comicId.toString())
                dialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * Works only when both comic and history are loaded; otherwise it returns null and nothing is
     * saved. The row's id is replaced by the comic's id, or 0 when that is missing.
     */
    private fun initHistory(data: ComicPage): ComicEntity? {
        comic?.let { comic ->
            history?.let { info ->
                info.chapterPosition = data.pagePosition
                info.chapterCount = data.pageCount
                info.chapterName = data.chapterTitle
                info.id = comic.id?.toInt() ?: 0
                info.name = comic.title
                info.cover = comic.vThumb
                info.hThumb = comic.hThumb
                info.uid = Constant.userId
                info.chapterId = currentChapterId
                info.updateTime = System.currentTimeMillis()
                info.language = Const.appLanguage
                info.cornerMark = comic.cornerMark
                return saveHistory(info)
            }
        }
        return null
    }

    /**
     * Starts the insert on the IO dispatcher and returns the entity at once, before the insert
     * finishes.
     */
    private fun saveHistory(comicEntity: ComicEntity?): ComicEntity? {
        comicEntity?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                DatabaseManager.getDB().getComicDao().insert(comicEntity)
            }
            return comicEntity
        }
        return null
    }

    override fun onClick(v: View?) {}

    /**
     * Picks which key set eventVolcano sends for a successful payment.
     */
    enum class EventPayType {
        SINGLE_PURCHASE, ADVANCE_SINGLE_PURCHASE, NORMAL_PURCHASE
    }
}

/**
 * Named Gson TypeToken for ChapterDetails. A subclass keeps the type argument available to Gson at
 * runtime.
 */
class ChapterDetailsTypeToken : TypeToken<ChapterDetails>()

/**
 * Inserts on the calling thread and records "lastRead" as comic id and chapter id joined by a
 * slash, such as "12/34". Inside the activity, saveHistory calls resolve to the private member,
 * because members take precedence over extensions.
 */
internal fun ComicReaderActivity.saveHistory(comicEntity: ComicEntity) {
    DatabaseManager.getDB().getComicDao().insert(comicEntity)
    SharedPreferencesUtils.put("lastRead", "${comic?.id}/${comicEntity.chapterId}")
}
