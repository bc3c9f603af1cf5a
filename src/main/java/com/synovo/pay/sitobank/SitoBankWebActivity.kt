/*
 * Shows the payment page named by the current SynoVoPay request in a WebView and hands any
 * non-http link to another app. The title and start URL are read lazily from SynoVoPay.request and
 * fall back to empty strings. The WebViewClient keeps http(s) loads in the WebView and sends any
 * other scheme through a chooser started with the activity-result launcher. Page scripts can close
 * the activity through the object named android, and each call to finish, from the back icon or
 * from the page, reports through SynoVoPay.onResult.
 */
package com.synovo.pay.sitobank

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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.synovo.pay.SynoVoPay
import com.synovo.pay.R
import com.synovo.pay.utils.StatusBarUtils

class SitoBankWebActivity : AppCompatActivity() {

  private val payTitle by lazy { SynoVoPay.request?.orderRequest?.payment?.title ?: "" }

  private val url by lazy { SynoVoPay.request?.orderRequest?.payment?.detail ?: "" }

  /**
   * Starts at 4; the page's finish(status) call overwrites it just before closing.
   */
  private var status = 4

  /**
   * Lazy so the lookup happens after setContentView in onCreate; looking it up earlier finds no
   * view, and the !! throws.
   */
  private val webView by lazy { findViewById<WebView>(R.id.wb)!! }

  /**
   * The result callback does nothing with the returned result; the launcher only starts the
   * chooser.
   */
  private val launcher: ActivityResultLauncher<Intent> by lazy {
    registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.com_suiwan_pay_activity_web)
    StatusBarUtils.setStatusBarImmersive(this)
    StatusBarUtils.setStatusBarLight(this, true)

    findViewById<ImageView>(R.id.iv)!!.setOnClickListener {
      finish()
    }

    findViewById<TextView>(R.id.tv_title)!!.text = payTitle

    // JavaScript is needed both by the payment page and for calls into the android interface added
    // below.
    webView.settings.javaScriptEnabled = true

    // Registers the result launcher before the activity is started
    launcher

    webView.webViewClient = object : WebViewClient() {
      // A null URL or one starting with "http" loads in the WebView as usual. Any other scheme
      // becomes an ACTION_VIEW intent shown in a chooser, and returning true stops the WebView
      // from loading it.
      override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        Log.d("SynoVoPay", "SitoBankWebActivity url $url")
        if (url == null || url.startsWith("http")) {
          return super.shouldOverrideUrlLoading(view, url)
        }
        // A failure while building or launching the intent is only logged, and true is still
        // returned, so that URL is never loaded in the page.
        try {
          val intent = Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse(url)
          }
          Intent.createChooser(intent, "pay with sitobank").apply {
            launcher.launch(this)
          }
        } catch (e: Exception) {
          e.printStackTrace()
          Log.d("SynoVoPay", "SitoBankWebActivity sitobank 应用未安装")
        }
        return true
      }

      // The base implementation passes the request's URL to the string overload above, so both
      // entry points follow the same rule.
      override fun shouldOverrideUrlLoading(
          view: WebView,
          request: WebResourceRequest
      ): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
      }
    }

    // Page scripts see this object as window.android; only methods marked @JavascriptInterface can
    // be called.
    webView.addJavascriptInterface(WebJavascriptInterface(), "android")
    webView.loadUrl(url)
    Log.d("SynoVoPay", "SitoBankWebActivity url $url")
  }

  /**
   * Runs for the back icon and for the page's finish call alike, reporting once the activity is
   * marked as finishing.
   */
  override fun finish() {
    super.finish()
    SynoVoPay.onResult()
  }

  /**
   * The WebView's timers and scripts are paused and resumed together with the activity.
   */
  override fun onResume() {
    super.onResume()
    webView.onResume()
  }

  override fun onPause() {
    super.onPause()
    webView.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    webView.destroy()
  }

  inner class WebJavascriptInterface {

    /**
     * Page JavaScript calls this on a WebView background thread, not the main thread; it stores
     * the status and then closes the activity.
     */
    @JavascriptInterface
    fun finish(status: Int) {
      this@SitoBankWebActivity.status = status
      this@SitoBankWebActivity.finish()
    }

  }
}
