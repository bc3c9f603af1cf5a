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
        // Defaults to false when the key has never been stored.
        Const.screenshot = SharedPreferencesUtils.getBoolean("screenshot",false)
        initSolarEngine(context)
        initSynoVoWanPay(context)
    }

    /**
     * 初始化 SolarEngine
     */
    private fun initSolarEngine(context: Context) {
        val androidId: String = SystemUtils.getAndroidId(context)
        // Also kept in a local so the init callback below can log it.
        Constant.androidID = androidId
        val sim : SolarEngineManager ?= SolarEngineManager.getInstance()
        // Without an instance all SolarEngine setup is skipped, but initAll still goes on to init
        // payment.
        sim ?: return
        sim.preInit(context, "YOUR_SOLAR_ENGINE_APP_KEY")
        val config = SolarEngineConfig.Builder()
            .setFbAppID(BaseExtension.getString(R.string.facebook_app_id))
            .build()

        val seChannelId = SharedPreferencesUtils.getString("se_channel_id")
        val seChannelName = SharedPreferencesUtils.getString("se_channel_name")

        val temp = SEResBean(seChannelId, seChannelName)
        // A cached channel counts only when both id and name are non-empty.
        val yes = !seChannelId.isNullOrEmpty()&&!seChannelName.isNullOrEmpty()
        var yesChange = false
        // With a full cache the status and pay header are set at once, without waiting for
        // attribution.
        if (yes) {
            Constant.seInitStatus.post(true)
            Constant.seResBean = temp
            Constant.seResBeanBaseLiveData.set(temp)
            App.application.initPayHeader()
            SynoVoPay.initHeader(App.payHeader)
            log("dataResult  SEChannelId本地 = ${Constant.seResBeanBaseLiveData.asJson()}  onAttributionSuccess = ${Constant.seResBean.asJson()}")
        }

        config.setOnAttributionListener(
            object : OnAttributionListener {
                override fun onAttributionSuccess(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        if (jsonObject.has("channel_id")) {
                            val seChannelId = jsonObject.getString("channel_id")
                            // Compared with the live data value; only a changed id or name is
                            // written back to preferences.
                            if (Constant.seResBeanBaseLiveData.value?.seChannelId != seChannelId) {
                                // When the cache was used, temp is the same object as
                                // Constant.seResBean, so this also changes that bean in place.
                                temp.apply {
                                    this.seChannelId = seChannelId
                                    yesChange = true
                                    SharedPreferencesUtils.put("se_channel_id", seChannelId )
                                }
                            }
                        }

                        if (jsonObject.has("channel_name")) {
                            val seChannelName = jsonObject.getString("channel_name")
                            if (Constant.seResBeanBaseLiveData.value?.seChannelName != seChannelName) {
                                temp.apply {
                                    this.seChannelName = seChannelName
                                    yesChange = true
                                    SharedPreferencesUtils.put("se_channel_name",seChannelName)
                                }
                            }
                        }

                        // Without a full cache, seResBean gets its value only here.
                        if (!yes) {
                            Constant.seResBean = temp
                        }
                        Constant.seResBeanBaseLiveData.post(temp)
                    }
                    // Every result releases anything waiting on the status, with or without
                    // channel data.
                    Constant.seInitStatus.post(true)
                    log("dataResult  SEChannelId远端 = ${Constant.seResBeanBaseLiveData.asJson()}  onAttributionSuccess = ${jsonObject.asJson()}")
                }
                override fun onAttributionFail(i: Int) {
                    log("dataResult onAttributionFail = $i")
                    // Failure still releases anything waiting on the status, just without channel
                    // data.
                    Constant.seInitStatus.post(true)
                }
            }
        )
        // The listener is set on config first so initialize receives it.
        sim.initialize(context, "YOUR_SOLAR_ENGINE_APP_KEY",  config) {
            log("InitHelper distinct $it ")
            // Preference reads and writes run off the callback thread.
            CoroutineScope(Dispatchers.IO).launch {
                Constant.seDistinctId = SharedPreferencesUtils.getString("distinctId").toString()
                // The stored distinctId is replaced when it is empty or differs from the SDK's
                // current one.
                if (Constant.seDistinctId.isNullOrEmpty() || Constant.seDistinctId!= sim.distinctId) {
                    SharedPreferencesUtils.put("distinctId", sim.distinctId)
                    Constant.seDistinctId = sim.distinctId
                }

                // gaid is left unchanged when the preset properties lack "_gaid".
                if (sim.presetProperties?.has("_gaid") == true) Constant.gaid = sim.presetProperties.get("_gaid").toString()
                log("dataResult  androidId = $androidId distinctId = ${sim.distinctId} attribution = ${sim.presetProperties?.asJson()}")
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
