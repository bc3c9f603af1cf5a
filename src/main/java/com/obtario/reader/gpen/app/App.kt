/*
 * Sets up the app process: crash reporting, a shared request header, the local database, the
 * refresh-view factory, an auditor flag and the remaining startup work. initHeader fills header,
 * copies it into the companion's payHeader for the pay SDK, and installs an OkHttp client whose
 * interceptor stamps every request. The interceptor reads header and Constant each time a request
 * is sent. payHeader keeps the values from the last initPayHeader call.
 */
package com.obtario.reader.gpen.app

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.synovo.pay.SynoVoPay
import com.synovo.pay.bean.RequestHeader
import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.app.helper.InitHelper
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.utils.AsciiUtils
import com.melvitix.tools.BaseApplication
import com.melvitix.tools.base.HttpLogging
import com.melvitix.tools.utils.AppUtils
import com.melvitix.tools.utils.Md5Utils
import com.melvitix.tools.utils.RetrofitUtils
import com.melvitix.tools.utils.SystemUtils
import com.melvitix.tools.widget.nestedscrolling.DefaultSpringRefreshView
import com.melvitix.tools.widget.nestedscrolling.SpringConst
import java.net.URLEncoder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class App : BaseApplication() {

    private var value: DefaultLifecycleObserver? = null
    private lateinit var context: Context
    override val rebootAfterRecycling: Class<LauncherActivity> = LauncherActivity::class.java

    /**
     * context is set first because initHeader reads the channel and app name through it.
     * application is assigned before the other steps, so the companion reference is usable while
     * they run.
     */
    override fun init() {
        context = this

        application = this;

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        initHeader()

        DatabaseManager.initDB(context)

        SpringConst.setRefreshViewCreator { context -> DefaultSpringRefreshView(context) }

        // This is set after initHeader, but the interceptor reads Constant.isAuditor on every
        // request, so requests still carry this value.
        Constant.isAuditor = AppUtils.isInstalledFeiShu(context)

        InitHelper.initAll(context)
    }


    /**
     * This is lateinit, so reading it before initHeader runs throws, and that includes calls to
     * initPayHeader.
     */
    lateinit var header: com.obtario.reader.gpen.mvvm.model.bean.RequestHeader

    private fun initHeader() {

        header = com.obtario.reader.gpen.mvvm.model.bean.RequestHeader()
        header.apply {
            applicationId = "com.obtario.reader.gpen"
            versionName = "1.3.6"
            versionCode = 37
            brand = SystemUtils.getBrand()
            model = SystemUtils.getModel()
            release = SystemUtils.getRelease()
            channel = SystemUtils.getChannel(context)
            os = "Android"
            casualToken = Constant.casualToken
            // Hashes the channel string followed by the app name, so each channel gets a different
            // md5.
            md5 = Md5Utils.toMD5(SystemUtils.getChannel(context) + context.getString(R.string.app_name))
            appName = AsciiUtils.stringToAscii(context.getString(R.string.app_name))
        }
        initPayHeader()
        SynoVoPay.initHeader(payHeader)
        RetrofitUtils.setClient {
            OkHttpClient.Builder()
                    // Attaches app, device and session info to every request
                    .addInterceptor(object : Interceptor {

                        // This is added before the logging interceptor, and OkHttp runs
                        // application interceptors in the order they were added, so the logged
                        // request already carries these headers.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // newBuilder copies the original request, so addHeader appends to its
                            // headers; a name that is already present would be sent twice.
                            var builder = chain.request().newBuilder()
                            // A string template turns a null field into the text "null". For
                            // example, a null seChannelId is sent as "null", whereas country, city
                            // and prov fall back to an empty string.
                            builder.addHeader("applicationId", "${header.applicationId}")
                            builder.addHeader("versionCode", "${header.versionCode}")
                            builder.addHeader("versionName", "${header.versionName}")
                            builder.addHeader("brand", "${ header.brand}")
                            builder.addHeader("model", "${header.model}")
                            builder.addHeader("release", "${header.release}")
                            builder.addHeader("channel", "${header.channel}")
                            builder.addHeader("os", "${header.os}")
                            builder.addHeader("md5", "${header.md5}")
                            // OkHttp rejects non-ASCII header values, and URL-encoding avoids
                            // that: "São Paulo" becomes "S%C3%A3o+Paulo".
                            builder.addHeader("token", Constant.token)
                                .addHeader("isAuditor", "${Constant.isAuditor}")
                                .addHeader("deviceid", Constant.gaid)
                                .addHeader("language", "en")
                                .addHeader("appName", "${header.appName}")
                                .addHeader("casualToken", "${Constant.casualToken}")
                                .addHeader("installReferrer", Constant.installReferrer)
                                .addHeader("SEChannelId", "${Constant.seResBean.seChannelId}")
                                .addHeader(
                                    "SEChannelName",
                                    URLEncoder.encode("${Constant.seResBean.seChannelName}", "UTF-8")
                                )
                                .addHeader("seDistinctId", Constant.seDistinctId)
                                .addHeader("seGaid", Constant.gaid)
                                .addHeader("androidID", Constant.androidID)
                                .addHeader("country", URLEncoder.encode(Constant.country ?: "", "UTF-8"))
                                .addHeader("city", URLEncoder.encode(Constant.city ?: "", "UTF-8"))
                                .addHeader("prov", URLEncoder.encode(Constant.prov ?: "", "UTF-8"))
                            return chain.proceed(builder.build())
                        }
                    })
                    .addInterceptor(HttpLogging.getLoggingInterceptor()).build()
        }
    }

    /**
     * Overwrites the shared payHeader in place, turning versionCode into a string and adding
     * values read from Constant at call time. Later changes to Constant do not appear in payHeader
     * until this runs again.
     */
    fun initPayHeader() {
        payHeader.apply {
            applicationId = header.applicationId
            versionName = header.versionName
            versionCode = "${header.versionCode}"
            brand = header.brand
            model = header.model
            release = header.release
            channel = header.channel
            os = header.os
            casualToken = header.casualToken
            md5 = header.md5
            appName = header.appName
            deviceId = Constant.gaid
            SEChannelId = "${Constant.seResBean.seChannelId}"
            SEChannelName = URLEncoder.encode("${Constant.seResBean.seChannelName}", "UTF-8")
            seGaid = Constant.gaid
            seDistinctId = Constant.seDistinctId
            androidID = Constant.androidID
            token = Constant.token
            language = "in"
            // This replaces the casualToken copied from header a few lines above, so the Constant
            // value wins.
            casualToken = "${Constant.casualToken}"
            installReferrer = Constant.installReferrer
            country = URLEncoder.encode(Constant.country ?: "", "UTF-8")
            city = URLEncoder.encode(Constant.city ?: "", "UTF-8")
            prov = URLEncoder.encode(Constant.prov ?: "", "UTF-8")

        }

    }

    companion object {
        lateinit var application: App

        /**
         * A single mutable instance that is handed to the pay SDK and refilled by initPayHeader.
         */
        var payHeader: RequestHeader = RequestHeader()
    }
}
