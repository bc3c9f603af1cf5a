/*
 * Shows the payment page from SynoVoPay.request in a WebView and routes links that are not http or
 * https out of it. onCreate reads the title and page address from the pending request, sets up the
 * WebView, wires the back icon and the android script bridge, and loads the page. The
 * WebViewClient sends an intent: link to a matching activity or to its browser_fallback_url, and
 * hands any other non-web scheme to startUrl. App-store fallbacks go through
 * startAppMarketWithUrl, which pins the link to the Google Play package when that package can
 * handle it. Every close, by icon or by script, ends in finish and SynoVoPay.onResult.
 */
package com.synovo.pay.payermax

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.synovo.pay.SynoVoPay
import com.synovo.pay.R
import com.synovo.pay.utils.StatusBarUtils

class PayerMaxWebActivity : AppCompatActivity() {
    private val pageTitle: String by lazy {
        SynoVoPay.request?.orderRequest?.payment?.title ?: ""
    }
    private val url: String by lazy {
        SynoVoPay.request?.orderRequest?.payment?.detail ?: ""
    }

    private var status = 4

    private val webView: WebView by lazy {
        findViewById<WebView>(R.id.wb)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_suiwan_pay_activity_web)

        StatusBarUtils.setStatusBarImmersive(this)
        StatusBarUtils.setStatusBarLight(this, isLight = true)

        findViewById<ImageView>(R.id.iv)!!.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title)!!.text = pageTitle

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        // DOM storage lets the page use localStorage, textZoom 100 stops the system font scale
        // from resizing the page, and useWideViewPort honours the page's viewport meta tag.
        webSettings.domStorageEnabled = true
        webSettings.textZoom = 100
        webSettings.useWideViewPort = true

        // Touch the launcher so it is registered before the activity is started
        launcher
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null or empty url skips all handling and falls through to the default at the
                // end.
                if (!TextUtils.isEmpty(url)) {
                    val uri = Uri.parse(url)
                    if (uri != null) {
                        //处理intent协议
                        if ("intent" == uri.scheme) {
                            try {
                                // URI_INTENT_SCHEME parses the intent:...#Intent;...;end form,
                                // including extras such as the fallback URL; a malformed string
                                // throws, is caught below, and the link then reaches the scheme
                                // check, where intent is not in HTTP_SCHEMES and startUrl gets the
                                // raw URL.
                                val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                                // 检查该Intent是否能被其他APP接收
                                if (intent != null) {
                                    // Adding BROWSABLE and clearing component and selector let the
                                    // link resolve only to activities that accept browser links,
                                    // and the mask clears every URI grant flag the link set.
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                    intent.component = null
                                    intent.selector = null
                                    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                                    // MATCH_DEFAULT_ONLY counts only activities with
                                    // CATEGORY_DEFAULT, which are the ones an implicit
                                    // startActivity can reach.
                                    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        startActivity(intent)
                                        return true
                                    }
                                    // 获取Fallback URL
                                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                    //有Fallback url则按照Fallback url跳转;
                                    if (fallbackUrl != null && !TextUtils.isEmpty(fallbackUrl)) {
                                        if (fallbackUrl.startsWith("market://")) {
                                            startAppMarketWithUrl(fallbackUrl, false)
                                        } else {
                                            view?.loadUrl(fallbackUrl)
                                        }
                                        return true
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        //其他非http或者https的自定义scheme拉起APP
                        if (!HTTP_SCHEMES.contains(uri.scheme)) {
                            startUrl(url, true)
                            return true
                        }
                    }
                }

                // 如果返回true，WebView会Block这个请求。
                // 如果返回false，WebView会恢复这个请求。
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        webView.addJavascriptInterface(WebJavascriptInterface(), "android")
        webView.loadUrl(url)
    }

    /**
     * registerForActivityResult must run before the activity is STARTED, hence the touch in
     * onCreate; its result callback does nothing.
     */
    private val launcher by lazy {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }


    /**
     * The nullable element type lets contains take uri.scheme directly.
     */
    private val HTTP_SCHEMES: MutableList<String?> = mutableListOf(
        "http",
        "https"
    )

    private fun startAppMarketWithUrl(url: String, forceUseGoogle: Boolean) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (forceUseGoogle || hasActivity(intent, CHANNEL_PACKAGE_NAME_GOOGLE)) {
                intent.setPackage(CHANNEL_PACKAGE_NAME_GOOGLE)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                startUrl(url, true)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * Checks each activity that can take the intent against packageName; an empty list gives
     * false.
     */
    private fun hasActivity(intent: Intent, packageName: String): Boolean {
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in list) {
            if (info.activityInfo.packageName == packageName) {
                return true
            }
        }
        return false
    }

    companion object {
        const val CHANNEL_PACKAGE_NAME_GOOGLE: String = "com.android.vending"
    }

    /**
     * A null or empty url does nothing, and a launch failure such as no handling app is only
     * printed, so callers get no signal.
     */
    fun startUrl(url: String?, isNewTask: Boolean) {
        if (!TextUtils.isEmpty(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The back icon and the page script both close through here, so SynoVoPay.onResult runs after
     * every such close.
     */
    override fun finish() {
        // super.finish runs before onResult, so the result is reported while this screen is
        // already finishing.
        super.finish()
        SynoVoPay.onResult()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the processing that the WebView's onPause below paused.
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView must not be used after this call.
        webView.destroy()
    }

    /**
     * Inner so a script call can set the activity's status and close it through the overridden
     * finish.
     */
    inner class WebJavascriptInterface {
        @JavascriptInterface
        fun finish(status: Int) {
            this@PayerMaxWebActivity.status = status
            this@PayerMaxWebActivity.finish()
        }
    }
}
