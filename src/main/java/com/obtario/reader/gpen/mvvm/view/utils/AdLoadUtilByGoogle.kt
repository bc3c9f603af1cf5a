/*
 * Loads Google Mobile Ads formats (rewarded interstitial, banner, app open, rewarded and native)
 * and forwards their lifecycle events to an optional AdCallBack. Each loader builds an AdRequest
 * and creates its own AdObject wrapper. On success it stores the ad in the wrapper, attaches an
 * event listener and then calls onAdLoadSuccess. Load failures reach onAdLoadFailed as the error's
 * toString text. Full-screen ads are returned for the caller to show later; banner and native ads
 * are instead placed into a view the caller supplies.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.oversea.plugin.ads.AdDialog
import com.oversea.plugin.ads.bean.AdObject
import com.oversea.plugin.ads.listener.AdCallBack
import com.oversea.plugin.ads.listener.GoogleAdListener
import com.oversea.plugin.ads.widget.NativeTemplateStyle
import com.oversea.plugin.ads.widget.TemplateView
import com.melvitix.tools.utils.log

/**
 * A singleton with no per-load fields: each call keeps its ad, wrapper and listener in local
 * captures, so overlapping loads of different formats keep their callbacks apart.
 */
object AdLoadUtilByGoogle{
    /**
     * Log tag, used by loadNativeAd's log calls.
     */
    const val tag = "AdLoadUtil"
    var isTaskAd = false

    //插页激励广告
    fun loadRewardedInterstitialAd(activity: FragmentActivity, adId: String,callBack: AdCallBack<RewardedInterstitialAd>?=null){
        // A fresh wrapper is made on every call, so each successful load hands the callback its
        // own AdObject rather than reusing an earlier one.
        val adObject = AdObject<RewardedInterstitialAd>()
        // Plain request with no custom timeout, unlike loadSplashAd; the load is asynchronous and
        // the callback below runs later.
        RewardedInterstitialAd.load(activity,adId, AdRequest.Builder().build(),object :RewardedInterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // The error is flattened to its toString text, so callers receive a string rather
                // than the LoadAdError itself.
                callBack?.onAdLoadFailed(loadAdError.toString())
            }

            override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                super.onAdLoaded(rewardedAd)
                // The ad is stored before the listener is attached, so the safe call on the next
                // line always finds a non-null ad and the listener is always set.
                adObject.adObject = rewardedAd
                adObject.adObject?.fullScreenContentCallback = object :FullScreenContentCallback(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        callBack?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        callBack?.onAdClose()
                    }

                    // A show failure is reported through onVideoError, not onAdLoadFailed, so
                    // callers can tell a failed show apart from a failed load.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        callBack?.onVideoError(adError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        callBack?.onAdShow()
                    }

                }
                // Success is signalled only after the full-screen listener is in place, so showing
                // the ad straight from onAdLoadSuccess still reports click, show and close.
                callBack?.onAdLoadSuccess(adObject)
            }
        })
    }

    //横幅广告
    fun loadBannerAd(activity:FragmentActivity,parent:ViewGroup,adId: String,callBack: AdCallBack<AdView>?=null){
        val adView = AdView(activity)
        // FULL_WIDTH with AUTO_HEIGHT makes the banner span its container's width and lets the SDK
        // choose the height.
        adView.setAdSize(AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT))
        adView.adUnitId = adId
        val adRequest = AdRequest.Builder().build()
        val adObject = AdObject<AdView>()
        // The listener is attached before loadAd runs, so the first onAdLoaded or onAdFailedToLoad
        // is not missed.
        adView.adListener = object :AdListener(){

            override fun onAdClicked() {
                super.onAdClicked()
                callBack?.onAdClick()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                callBack?.onAdClose()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                callBack?.onAdLoadFailed(adError.toString())
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adObject.adObject = adView
                // Whatever the container held before is cleared, so repeated loads into the same
                // parent leave only the newest banner; the view is added only on success, so a
                // failed load leaves the parent untouched.
                if(parent.childCount > 0){
                    parent.removeAllViews()
                }
                parent.addView(adView)
                // The callback receives the AdView after it has been attached to the parent.
                callBack?.onAdLoadSuccess(adObject)
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

        }
        adView.loadAd(adRequest)
    }

    //开屏广告
    fun loadSplashAd(activity: FragmentActivity, adId: String,callBack: AdCallBack<AppOpenAd>?=null){
        val adObject = AdObject<AppOpenAd>()
        // The HTTP timeout is 5000 ms (5 seconds); only the app-open request sets one, so a slow
        // network ends this load sooner than the others.
        val adRequest = AdRequest.Builder().setHttpTimeoutMillis(5000).build()
        AppOpenAd.load(activity,adId,adRequest,object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                // The full-screen listener is attached before the wrapper is filled and success is
                // reported, so the ad can be shown right away.
                ad.fullScreenContentCallback = object :FullScreenContentCallback(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        callBack?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        callBack?.onAdClose()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        callBack?.onVideoError(adError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        callBack?.onAdShow()
                    }

                }
                adObject.adObject = ad
                callBack?.onAdLoadSuccess(adObject)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // As with the other formats, only the error text reaches the caller.
                callBack?.onAdLoadFailed(loadAdError.toString())
            }
        })
    }

    //激励视频广告
    fun loadVideoAd(activity: FragmentActivity,adId: String,callBack: AdCallBack<RewardedAd>?=null){
        val adRequest = AdRequest.Builder().build()
        val adObject = AdObject<RewardedAd>()
        // A loading dialog is shown on the activity's fragment manager while the rewarded ad
        // loads; it is the only loader here that shows UI during the request.
        val loadingDialog = AdDialog.adLoadingDialog()
        loadingDialog.show(activity.supportFragmentManager)
        RewardedAd.load(activity,adId,adRequest,object :RewardedAdLoadCallback(){

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // The dialog is dismissed before the failure is reported, so it is gone by the
                // time the caller reacts.
                loadingDialog.dismiss()
                callBack?.onAdLoadFailed(loadAdError.toString())
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                super.onAdLoaded(rewardedAd)
                // The listener goes directly on the loaded ad, so the wrapper holds an ad that
                // already reports click, close, show and show-failure.
                rewardedAd.fullScreenContentCallback = object :FullScreenContentCallback(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        callBack?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        callBack?.onAdClose()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        callBack?.onVideoError(adError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        callBack?.onAdShow()
                    }

                }
                adObject.adObject = rewardedAd
                // The dialog is closed on success too, and before onAdLoadSuccess, so a caller
                // that shows the ad at once does not have the dialog on top of it.
                loadingDialog.dismiss()
                callBack?.onAdLoadSuccess(adObject)
            }
        })
    }

    /**
     * Loads a rewarded interstitial in the same way as loadRewardedInterstitialAd, except that the
     * listener is set on the loaded ad parameter rather than through the wrapper; the events
     * reported are the same.
     */
    fun loadInterstitialRewardVideoAd(activity: FragmentActivity,adId: String,callBack: AdCallBack<RewardedInterstitialAd>?=null){
        val adRequest = AdRequest.Builder().build()
        val adObject = AdObject<RewardedInterstitialAd>()
        // No loading dialog appears here, unlike loadVideoAd.
        RewardedInterstitialAd.load(activity,adId,adRequest,object :RewardedInterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                callBack?.onAdLoadFailed(loadAdError.toString())
            }

            override fun onAdLoaded(rewardedAd: RewardedInterstitialAd) {
                super.onAdLoaded(rewardedAd)
                rewardedAd.fullScreenContentCallback = object :FullScreenContentCallback(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        callBack?.onAdClick()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        callBack?.onAdClose()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        callBack?.onVideoError(adError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        callBack?.onAdShow()
                    }

                }
                // The wrapper is filled after the listener is set, then success is reported.
                adObject.adObject = rewardedAd
                callBack?.onAdLoadSuccess(adObject)
            }

        })
    }

    fun loadNativeAd(activity: FragmentActivity, templateView: TemplateView, adId: String, callBack: AdCallBack<NativeAd>?=null){
        val adObject = AdObject<NativeAd>()
        // The builder lambda runs when a native ad arrives. The options below request image assets
        // rather than bare URLs, ask for one image only, put the AdChoices icon top-right and
        // start video muted.
        val adLoader = AdLoader.Builder(activity, adId).forNativeAd {
            adObject.adObject = it
            // A default template style is built and applied before the ad is bound to the
            // TemplateView.
            val styles: NativeTemplateStyle = NativeTemplateStyle.Builder().build()
            templateView.setStyles(styles)
            templateView.setNativeAd(it)
            log(tag,"forNativeAd")
            // The AdObject receives a lambda that destroys whichever native ad it holds, so the
            // holder of the wrapper can release the ad through it.
            adObject.setDestroy {
                adObject.adObject?.destroy()
            }
            // Success is reported only after the ad has been bound to the template view.
            callBack?.onAdLoadSuccess(adObject)
        }.withAdListener(object :GoogleAdListener<NativeAd>(callBack){})
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setReturnUrlsForImageAssets(false)
                    .setRequestMultipleImages(false)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .build())
                    .build())
            .build()
        log(tag,"loadAd")
        // One ad is requested; failures go to the GoogleAdListener built above with the same
        // callback.
        adLoader.loadAd(AdRequest.Builder().build())
    }



}
