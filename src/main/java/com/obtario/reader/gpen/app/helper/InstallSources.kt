/*
 * Gathers install-attribution data from three sources: the Google advertising ID, the Play install
 * referrer and the SolarEngine attribution result. Each successful result is written into a field
 * of Constant, persisted through SharedPreferencesUtils under a fixed key, and reported through a
 * caller-supplied callback. The advertising ID and SolarEngine lookups run in new IO coroutine
 * scopes and post their callbacks on Dispatchers.Main. The referrer lookup reports from the
 * InstallReferrerClient listener. The referrer and SolarEngine lookups first check for an earlier
 * stored result.
 */
package com.obtario.reader.gpen.app.helper

import android.content.Context
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.SEResBean
import com.reyun.solar.engine.SolarEngineManager
import com.melvitix.tools.base.BaseExtension.asJson
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.log
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InstallSources {

    /**
     * The callback receives a success flag, then the advertising ID or an error message, then the
     * limit-ad-tracking flag.
     */
    fun initGaid(context: Context, callback: ((Boolean, String, Boolean) -> Unit)? = null) {
        getGAID(context, callback)
    }


    /**
     * When Constant.seResBean already has a channel ID, the method reports false at once on the
     * caller's thread and starts no polling. Otherwise it polls SolarEngine and reports true from
     * the reader lambda or false after the attempts run out.
     */
    fun getSEChannel(callback: (Boolean) -> Unit) {
        if (Constant.seResBean.seChannelId.isNullOrEmpty()) {
            var seCount = 0
            val seResBean = SEResBean()
            // The reader commits only when both channel_id and channel_name are non-empty.
            // Committing replaces Constant.seResBean, which makes the loop condition below false,
            // so polling stops after the first complete read.
            val readSEAttribution: () -> Unit = {
                val attribution =
                    SolarEngineManager.getInstance()
                        .attribution
                seResBean.seChannelId =
                    attribution?.getString("channel_id")
                seResBean.seChannelName =
                    attribution?.getString("channel_name")
                log("dataResult SEChannelId= ${seResBean.asJson()}")
                if (seResBean.seChannelId.isNullOrEmpty().not()
                    && seResBean.seChannelName.isNullOrEmpty().not()
                ) {
                    Constant.seResBean = seResBean
                    SharedPreferencesUtils.put("se_channel_id", seResBean.seChannelId)
                    SharedPreferencesUtils.put("se_channel_name", seResBean.seChannelName)
                    CoroutineScope(Dispatchers.Main).launch {
                        callback.invoke(true)
                    }
                }
            }
            // The loop allows at most 51 reads, each after a 400 ms delay, so failure is reported
            // after about 51 × 400 = 20 400 ms at most.
            CoroutineScope(Dispatchers.IO).launch {
                // Poll the attribution every 400 ms until a channel is known or the attempts run out
                while (
                    Constant.seResBean.seChannelId.isNullOrEmpty() &&
                    Constant.seResBean.seChannelName.isNullOrEmpty() &&
                    seCount < 51
                ) {
                    delay(400)
                    readSEAttribution.invoke()
                    seCount += 1
                }

                // Empty on success, because the callback was already invoked from readSEAttribution.
                if ((Constant.seResBean.seChannelId.isNullOrEmpty().not())
                    && (Constant.seResBean.seChannelName.isNullOrEmpty().not())
                ) {

                } else {
                    // This child coroutine of the IO scope switches to the main thread, which
                    // matches the thread used for the true report.
                    launch(Dispatchers.Main) {
                        callback.invoke(false)
                    }
                }
            }
        }else{
            callback.invoke(false)
        }
    }

    /**
     * A non-empty referrer stored by an earlier run is loaded into Constant and reported as true
     * without connecting to the referrer service.
     */
    fun getInstallReferrer(context: Context, overCallBack: (Boolean) -> Unit) {
        var installReferrer = SharedPreferencesUtils.getString("app_install_referrer") ?: ""
        if (installReferrer.length > 0) {
            Constant.installReferrer = installReferrer
            Log.e("init referrerUrl", "referrerUrl: $installReferrer")
            overCallBack.invoke(true)
            return
        }

        try {
            // Any exception from building the client or starting the connection is caught below
            // and reported as false.
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    var received = false
                    when (responseCode) {

                        // received becomes true only here, so FEATURE_NOT_SUPPORTED,
                        // SERVICE_UNAVAILABLE and any other code report false.
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                // If this read throws, installReferrer keeps the empty value
                                // loaded from preferences, so nothing is stored below.
                                installReferrer = referrerClient.installReferrer.installReferrer
                                received = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                received = false
                            }
                            Log.e("init get referrerUrl", "referrerUrl: $installReferrer")
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                            Log.e(
                                "init InstallReferrer",
                                "InstallReferrerService is not supported by the current Play Store."
                            )

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                            Log.e(
                                "init InstallReferrer",
                                "InstallReferrerService is unavailable on the current device."
                            )
                    }

                    // Only a non-empty referrer is persisted, and that lets the next call take the
                    // cached path above.
                    if (installReferrer.length > 0) {
                        SharedPreferencesUtils.put(
                            "app_install_referrer",
                            installReferrer
                        )
                        Constant.installReferrer = installReferrer
                    }

                    // The connection is ended before the callback runs. Failures here are only
                    // printed, so the callback is still invoked.
                    try {
                        referrerClient.endConnection()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    overCallBack.invoke(received)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    Log.e("init InstallReferrer", "InstallReferrerService disconnected.")
                    // A disconnect clears the in-memory referrer but leaves the persisted copy
                    // alone.
                    Constant.installReferrer = ""
                    try {
                        referrerClient.endConnection()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    overCallBack.invoke(false)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            overCallBack.invoke(false)
        }
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on the IO dispatcher. Constant, preferences and the
     * callback are updated only after switching to Main.
     */
    private fun getGAID(
        context: Context,
        callback: ((Boolean, String, Boolean) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val gaid = adInfo.id
                val limitAdTracking = adInfo.isLimitAdTrackingEnabled
                withContext(Dispatchers.Main) {
                    // The ID is stored as text under the "deviceSsid" preference key.
                    Constant.gaid = "$gaid"
                    log("getGAID gaid = ${Constant.gaid}")
                    SharedPreferencesUtils.put("deviceSsid", Constant.gaid)
                    // Success depends only on whether the returned ID is non-empty. The
                    // limit-ad-tracking flag is passed through unchanged.
                    callback?.invoke(
                        gaid.isNullOrEmpty().not(),
                        "$gaid",
                        limitAdTracking
                    )
                }
            } catch (e: Exception) {
                // The two Play Services exceptions map to fixed messages, while other errors carry
                // their exception message. On every failure path Constant.gaid and the stored
                // preference stay unchanged.
                val errorMsg = when (e) {
                    is GooglePlayServicesNotAvailableException -> "Google Play服务不可用"
                    is GooglePlayServicesRepairableException -> "Google Play服务需要维修"
                    is IOException -> "Network error: ${e.message}"
                    else -> "Unknown error: ${e.message}"
                }
                withContext(Dispatchers.Main) {
                    callback?.invoke(false, errorMsg, false)
                }
            }
        }
    }
}
