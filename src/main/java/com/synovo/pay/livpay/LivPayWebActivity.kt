/*
 * Shows the payment page from SynoVoPay.request in a WebView and hands payment-app links to other
 * apps. onCreate reads the title and page address from the pending request, wires the back icon
 * and the android script bridge, and loads the page. The WebViewClient catches links that start
 * with one of seven payment schemes and launches them through a chooser via the launcher. Both the
 * back icon and the page script end in finish, which reports to SynoVoPay.onResult, and the
 * WebView follows the activity's resume, pause and destroy.
 */
package com.synovo.pay.livpay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.synovo.pay.SynoVoPay
import com.synovo.pay.R
import com.synovo.pay.utils.StatusBarUtils

class LivPayWebActivity : AppCompatActivity() {
    /**
     * Both lazy values read the current SynoVoPay request on first use in onCreate; a missing
     * request, order, payment or field gives an empty string.
     */
    private val pageTitle: String by lazy {
        SynoVoPay.request?.orderRequest?.payment?.title ?: ""
    }
    private val url: String by lazy {
        SynoVoPay.request?.orderRequest?.payment?.detail ?: ""
    }

    /**
     * Starts at 4 and is overwritten only by the script bridge's finish call.
     */
    private var status = 4

    private val webView: WebView by lazy {
        // Resolved on first use, so it must not be touched before setContentView; the !! throws if
        // the layout has no wb view.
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

        // Scripts are needed both by the page itself and by the android bridge added below.
        webView.settings.javaScriptEnabled = true
        // Touch the launcher so it is registered before the activity is started
        launcher
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return super.shouldOverrideUrlLoading(view, url as String?)
                var pm: String? = null
                when {
                    url.startsWith("phonepe://") -> pm = "phonepe"
                    url.startsWith("paytmmp://") -> pm = "paytmmp"
                    url.startsWith("gpay://") -> pm = "gpay"
                    url.startsWith("com.amazon.mobile.shopping://") -> pm =
                        "com.amazon.mobile.shopping"

                    url.startsWith("mobikwik://") -> pm = "mobikwik"
                    url.startsWith("freecharge://") -> pm = "freecharge"
                    url.startsWith("upi://") -> pm = "upi"
                }
                // Returning true stops the WebView from loading the scheme URL, whether or not the
                // launch succeeded; a failure is only logged under the pm tag.
                return if (pm != null) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        // The chooser title is pay with followed by the label, such as pay with
                        // phonepe.
                        val chooser = Intent.createChooser(intent, "pay with $pm")
                        launcher.launch(chooser)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("$pm", "应用未安装")
                    }
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }

            // The default implementation passes the request's URL to the string overload above, so
            // both entry points go through the same scheme check.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // Page script reaches WebJavascriptInterface.finish as window.android.finish(n).
        webView.addJavascriptInterface(WebJavascriptInterface(), "android")
        webView.loadUrl(url)
    }

    /**
     * The result callback ignores the outcome. The payment result comes from SynoVoPay.onResult in
     * finish.
     */
    private val launcher by lazy {
        // registerForActivityResult throws IllegalStateException if it is first called after the
        // activity is STARTED, which is why onCreate touches this value.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    /**
     * The back icon and the page script both close through here, so SynoVoPay.onResult runs after
     * every such close.
     */
    override fun finish() {
        // super.finish runs first, so onResult is called while the activity is already finishing.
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
            this@LivPayWebActivity.status = status
            this@LivPayWebActivity.finish()
        }
    }
}
