/*
 * Builds intents for the app's screens and starts them from whichever context is current. The
 * public skip methods map a banner or an ad to a screen by dumpType, then go through the same
 * start path as the named screen methods.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obtario.reader.gpen.app.App
import com.obtario.reader.gpen.mvvm.model.bean.AD
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.view.activity.LoginActivity
import com.obtario.reader.gpen.mvvm.view.activity.ReadHotRankActivity
import com.obtario.reader.gpen.mvvm.view.activity.VipActivity
import com.obtario.reader.gpen.mvvm.view.activity.WalletActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.melvitix.tools.utils.ActivityUtils

/**
 * Opens screens from anywhere: from the current activity, or from the application in a new task.
 * Every screen gets its source in the "from" extra.
 */
object SkipUtil {

    /**
     * type is an extra tag of the caller, passed on as the "type" extra.
     */
    fun skipComicReadActivity(comicId: String?, chapterId: String?, from: String, type: String? = null) {
        start(ComicReaderActivity::class.java) {
            putExtra("comicId", comicId)
            putExtra("chapterId", chapterId)
            putExtra("from", from)
            // type is added only when given, while comicId and chapterId are put even when they
            // are null.
            type?.let { putExtra("type", it) }
        }
    }

    fun skipRankActivity(from: String, comicId: String? = null) {
        start(ReadHotRankActivity::class.java) {
            putExtra("from", from)
            putExtra("comicId", comicId)
        }
    }

    fun skipLoginActivity(from: String) {
        start(LoginActivity::class.java) {
            putExtra("from", from)
        }
    }

    fun skipWalletActivity(from: String, comicId: String? = null) {
        start(WalletActivity::class.java) {
            putExtra("from", from)
            putExtra("comicId", comicId)
        }
    }

    fun skipVipActivity(from: String = "", comicId: String? = null) {
        start(VipActivity::class.java) {
            putExtra("from", from)
            putExtra("comicId", comicId)
        }
    }

    fun skip(info: BannerInfo, from: String) {
        skip(info.dumpType, info.bookId, info.chapterId, info.url, from)
    }

    fun skip(ad: AD) {
        // Ads always report the source "minePage".
        skip(ad.dumpType, ad.bookId, ad.chapterId, ad.url, "minePage")
    }

    /**
     * dumpType 2 and 3 open url, 4 the wallet, 5 the VIP page; anything else opens the comic.
     */
    private fun skip(dumpType: Int, bookId: Int, chapterId: Int, url: String?, from: String) {
        // In the fallback case the ids become text: bookId 12 and chapterId 0 open the reader with
        // "12" and "0".
        when (dumpType) {
            // A null or empty url opens nothing.
            2, 3 -> if (!url.isNullOrEmpty()) startIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            4 -> skipWalletActivity(from)
            5 -> skipVipActivity(from)
            else -> skipComicReadActivity(bookId.toString(), chapterId.toString(), from)
        }
    }

    private fun start(cls: Class<out Activity>, extras: Intent.() -> Unit) {
        startIntent(Intent(context(), cls).apply(extras))
    }

    private fun startIntent(intent: Intent) {
        val context = context()
        // Starting an activity from a non-activity context needs a new task, so the flag is added
        // only when falling back to the application.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Uses the current activity if ActivityUtils has one, so the screen opens in that activity's
     * task; otherwise the application.
     */
    private fun context(): Context = ActivityUtils.currentActivity ?: App.application
}
