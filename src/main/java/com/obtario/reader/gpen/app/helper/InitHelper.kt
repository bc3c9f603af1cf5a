/*
 * Reads the screenshot flag from shared preferences, then sets up the SolarEngine SDK and then the
 * SynoVoPay SDK, in that order. A channel id and name cached in preferences are published at once
 * to Constant and the pay header. Otherwise the attribution listener fills the same seRes bean,
 * saves changed values and posts it. Constant.seInitStatus is posted true on a cache hit, on each
 * attribution result and on failure. After initialize reports back, an IO coroutine stores the
 * distinct id and the gaid.
 */
package com.obtario.reader.gpen.app.helper

import android.content.Context
import com.synovo.pay.SynoVoPay
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.App
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.SEResBean
import com.reyun.solar.engine.OnAttributionListener
import com.reyun.solar.engine.SolarEngineConfig
import com.reyun.solar.engine.SolarEngineManager
import com.melvitix.tools.Const
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseExtension.asJson
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.SystemUtils
import com.melvitix.tools.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object InitHelper {
    /**
     * 初始化所有需要的功能配置
     */
    fun initAll(context: Context) {
        // Defaults to false when nothing has been stored yet.
        Const.screenshot = SharedPreferencesUtils.getBoolean("screenshot",false)
        initSolarEngine(context)
        initSynoVoWanPay(context)
    }

    /**
     * 初始化 SolarEngine
     */
    private fun initSolarEngine(context: Context) {
        val androidId: String = SystemUtils.getAndroidId(context)
        // Also captured by the IO coroutine's log further down.
        Constant.androidID = androidId
        val solarEngine : SolarEngineManager ?= SolarEngineManager.getInstance()
        // If no instance is returned, everything below is skipped, including the cached-channel
        // publish; this method then never posts seInitStatus.
        solarEngine ?: return
        solarEngine.preInit(context, "YOUR_SOLAR_ENGINE_APP_KEY")
        // The listener is attached to this config below before initialize receives it, so the
        // first attribution result is not missed.
        val config = SolarEngineConfig.Builder()
            .setFbAppID(BaseExtension.getString(R.string.facebook_app_id))
            .build()

        // These keys are written by the attribution listener, so they hold the result of an
        // earlier launch.
        val seChannelId = SharedPreferencesUtils.getString("se_channel_id")
        val seChannelName = SharedPreferencesUtils.getString("se_channel_name")

        // Built even when the cached values are null or empty; the listener fills and posts this
        // one bean.
        val seRes = SEResBean(seChannelId, seChannelName)
        // Both values must be non-empty: id "12" with an empty name counts as no cache, and the
        // app waits for attribution.
        val hasCachedChannel = !seChannelId.isNullOrEmpty()&&!seChannelName.isNullOrEmpty()
        var channelChanged = false
        if (hasCachedChannel) {
            // Releases waiters straight away instead of waiting for the SDK's attribution result.
            Constant.seInitStatus.post(true)
            Constant.seResBean = seRes
            Constant.seResBeanBaseLiveData.set(seRes)
            // initPayHeader runs first so that App.payHeader is ready when SynoVoPay.initHeader
            // reads it.
            App.application.initPayHeader()
            SynoVoPay.initHeader(App.payHeader)
            log("dataResult  SEChannelId本地 = ${Constant.seResBeanBaseLiveData.asJson()}  onAttributionSuccess = ${Constant.seResBean.asJson()}")
        }

        config.setOnAttributionListener(
            object : OnAttributionListener {
                override fun onAttributionSuccess(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        // Each key is optional; a missing key leaves that seRes field at its
                        // cached value, or null.
                        if (jsonObject.has("channel_id")) {
                            val seChannelId = jsonObject.getString("channel_id")
                            // Compares with the published bean, so an unchanged id is not written
                            // again; with no cache and nothing posted yet, the value is null and
                            // the id is always saved.
                            if (Constant.seResBeanBaseLiveData.value?.seChannelId != seChannelId) {
                                // When the cache was used, seRes is the same object as
                                // Constant.seResBean, so this also changes that bean in place.
                                seRes.apply {
                                    this.seChannelId = seChannelId
                                    channelChanged = true
                                    SharedPreferencesUtils.put("se_channel_id", seChannelId )
                                }
                            }
                        }

                        if (jsonObject.has("channel_name")) {
                            val seChannelName = jsonObject.getString("channel_name")
                            // Same rule as for the channel id, applied to the name.
                            if (Constant.seResBeanBaseLiveData.value?.seChannelName != seChannelName) {
                                seRes.apply {
                                    this.seChannelName = seChannelName
                                    channelChanged = true
                                    SharedPreferencesUtils.put("se_channel_name",seChannelName)
                                }
                            }
                        }

                        // On a cache hit Constant.seResBean already points at seRes, so it is only
                        // assigned here in the no-cache case.
                        if (!hasCachedChannel) {
                            Constant.seResBean = seRes
                        }
                        // Posted even when neither key is present, so observers still receive the
                        // current bean.
                        Constant.seResBeanBaseLiveData.post(seRes)
                    }
                    // Every result releases anything waiting on the status, with or without
                    // channel data.
                    Constant.seInitStatus.post(true)
                    log("dataResult  SEChannelId远端 = ${Constant.seResBeanBaseLiveData.asJson()}  onAttributionSuccess = ${jsonObject.asJson()}")
                }
                // Cached channel values, if any, stay as they are; only the status is released.
                override fun onAttributionFail(errorCode: Int) {
                    log("dataResult onAttributionFail = $errorCode")
                    Constant.seInitStatus.post(true)
                }
            }
        )
        solarEngine.initialize(context, "YOUR_SOLAR_ENGINE_APP_KEY",  config) {
            log("InitHelper distinct $it ")
            // Preference reads and writes run off the calling thread.
            CoroutineScope(Dispatchers.IO).launch {
                Constant.seDistinctId = SharedPreferencesUtils.getString("distinctId").toString()
                // In either branch Constant.seDistinctId ends equal to the SDK's distinctId, and
                // preferences are only rewritten when they differ.
                if (Constant.seDistinctId.isNullOrEmpty() || Constant.seDistinctId!= solarEngine.distinctId) {
                    SharedPreferencesUtils.put("distinctId", solarEngine.distinctId)
                    Constant.seDistinctId = solarEngine.distinctId
                }

                // Constant.gaid is only set when the preset properties contain "_gaid"; otherwise
                // it keeps its earlier value.
                if (solarEngine.presetProperties?.has("_gaid") == true) Constant.gaid = solarEngine.presetProperties.get("_gaid").toString()
                log("dataResult  androidId = $androidId distinctId = ${solarEngine.distinctId} attribution = ${solarEngine.presetProperties?.asJson()}")
            }
        }
    }

    /**
     *  初始化金灿支付
     */
    private fun initSynoVoWanPay(context: Context) {
        SynoVoPay.init(context)
    }
}
