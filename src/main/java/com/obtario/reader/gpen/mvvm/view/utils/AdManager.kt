/*
 * Gates Google Mobile Ads requests. initGoogleAds configures and starts the SDK. getSplashAD,
 * getRewardedInterstitialAd and getRewardVideoAd each refuse for VIP users, and also when the
 * matching switch in Constant.config.googleAd equals 0; in both cases they report a reason through
 * the callback. Otherwise they delegate to AdLoadUtilByGoogle. A missing googleAd config allows
 * loading.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.AdDisplay
import com.oversea.plugin.ads.listener.AdCallBack
import com.oversea.plugin.ads.widget.TemplateView

/**
 * 广告管理类，统一获取广告对象
 */
object AdManager {

    fun initGoogleAds(context: Context) {
        // The child-directed tag is applied before initialize so that every request carries it,
        // and toBuilder keeps the other existing configuration values.
        MobileAds.setRequestConfiguration(
            MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(
                    RequestConfiguration
                        .TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                ).build()
        )

        // This lambda runs once initialization completes, and ads are muted from then on.
        MobileAds.initialize(context) {
            MobileAds.setAppMuted(true)

            var adapters = MobileAds.getInitializationStatus()?.adapterStatusMap
            adapters?.let {
                for (entry in adapters) {
                }
            }
        }
    }

    fun getBanner(
        activity: FragmentActivity,
        flContainer: ViewGroup,
        callBack: AdCallBack<AdView?>
    ) {
    }

    /**
     * callBack defaults to null, so a caller that omits it gets no failure or result notice.
     */
    fun getSplashAD(
        activity: FragmentActivity,
        adId: String,
        callBack: AdCallBack<AppOpenAd?>? = null
    ) {
        // The VIP check comes first, so VIP users never consult the remote config.
        if (UserUtils.isVip()) {
            callBack?.onAdLoadFailed("会员用户不加载")
            return
        }

        val d: AdDisplay? = Constant.config.googleAd

        // Only an explicit 0 disables the ad; a null config or any other value falls through to
        // loading.
        if (null != d) {
            if (d.splashAd == 0) {
                callBack?.onAdLoadFailed("开屏广告关闭")
                return
            }
        }

        AdLoadUtilByGoogle.loadSplashAd(activity, adId, callBack)
    }

    fun getNativeAd(
        activity: FragmentActivity,
        flContainer: TemplateView,
        callBack: AdCallBack<NativeAd>
    ) {
    }

    fun getRewardedInterstitialAd(
        activity: FragmentActivity,
        adId: String,
        callBack: AdCallBack<RewardedInterstitialAd>
    ) {
        if (UserUtils.isVip()) {
            callBack.onAdLoadFailed("会员用户不加载")
            return
        }

        val d: AdDisplay? = Constant.config.googleAd

        if (null != d) {
            if (d.interstitialAd == 0) {
                callBack.onAdLoadFailed("插屏广告关闭")
                return
            }
        }

        AdLoadUtilByGoogle.loadRewardedInterstitialAd(activity, adId, callBack)
    }

    fun getRewardVideoAd(
        activity: FragmentActivity,
        adId: String,
        callBack: AdCallBack<RewardedAd>
    ) {
        if (UserUtils.isVip()) {
            callBack.onAdLoadFailed("会员用户不加载")
            return
        }

        val d: AdDisplay? = Constant.config.googleAd

        if (null != d) {
            // Rewarded video is switched by unlockChapterSwitch rather than by a field named for
            // video ads.
            if (d.unlockChapterSwitch == 0) {
                callBack.onAdLoadFailed("激励视频广告关闭")
                return
            }
        }

        AdLoadUtilByGoogle.loadVideoAd(activity, adId, callBack)
    }
}
