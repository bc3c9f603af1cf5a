/*
 * Turns Facebook deferred app links and stored deep-link requests into navigation to the comic
 * reader or a rank screen, or into home and video tab events. queryDeepLink starts the
 * deferred-link fetch, and deepSkip either acts on a link's path at once or records it in
 * DeepLinkConst. The stored fields are checked right after the fetch is started, not inside its
 * callback, so a request that callback stores waits for a later queryDeepLink call.
 */
package com.obtario.reader.gpen.app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.facebook.applinks.AppLinkData
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.DeepLinkConst
import com.obtario.reader.gpen.mvvm.view.activity.LeaderboardActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import com.melvitix.tools.utils.ActivityUtils
import com.melvitix.tools.utils.log

object DeepLinkHelper {

    fun queryDeepLink(context: Context) {
        // The callback gets null when no deferred link exists, and then does nothing.
        AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
            if (appLinkData != null) {
                val targetUri = appLinkData.targetUri
                if (targetUri != null) {
                    // Built from scheme, host and path only, so the query string is left out; it
                    // is used only for the log.
                    val link = targetUri.scheme + "://" + targetUri.host + targetUri.path
                    log("fetchDeferredAppLinkData link = $link")

                    // Both ids open the reader, unless the path is comicRead, which deepSkip
                    // below opens (or stores) itself; deepSkip still runs afterwards.
                    val comicId = targetUri.getQueryParameter("comicId")
                    val chapterId = targetUri.getQueryParameter("chapterId")
                    // For example, comicId 5, chapterId 9 and no path open the reader here, and
                    // deepSkip then ignores the link; the same ids with path homeRank open the
                    // reader and also the leaderboard.
                    if (!comicId.isNullOrEmpty() && !chapterId.isNullOrEmpty() && targetUri.getQueryParameter("path") != "comicRead") {
                        SkipUtil.skipComicReadActivity(comicId, chapterId, "deepLink")
                    }

                    deepSkip(targetUri)
                }
            }
        }

        // Handle a deep link that was stored before the main screen existed
        if (!DeepLinkConst.deepLinkComicId.isNullOrEmpty() && !DeepLinkConst.deepLinkChapterId.isNullOrEmpty()) {
            // These branches form one else-if chain, so at most one stored request is handled per
            // call; if reader ids and readRank are both stored, the reader opens now and readRank
            // waits for the next call.
            log("MainActivity deepLinkComicId = ${DeepLinkConst.deepLinkComicId} deepLinkChapterId = ${DeepLinkConst.deepLinkChapterId}")
            SkipUtil.skipComicReadActivity(DeepLinkConst.deepLinkComicId!!, DeepLinkConst.deepLinkChapterId!!, "deepLink")
            DeepLinkConst.deepLinkComicId = null
            DeepLinkConst.deepLinkChapterId = null
        } else if (!DeepLinkConst.readRank.isNullOrEmpty()) {
            SkipUtil.skipRankActivity("deepLink")
            DeepLinkConst.readRank = null
        } else if (!DeepLinkConst.homeRank.isNullOrEmpty()) {
            ActivityUtils.getCurrentActivity()?.let { it.startActivity(Intent(it, LeaderboardActivity::class.java)) }
            DeepLinkConst.homeRank = null
        } else if (!DeepLinkConst.video.isNullOrEmpty()) {
            // The video request is cleared even when welfare is not 1, so it is dropped rather
            // than retried.
            if (Constant.config.welfare == 1)
                EventUtils.post(BaseEvent(EventCode.SWITCH_VIDEO , null))
            DeepLinkConst.video = null
        } else if (!DeepLinkConst.homeUpdate.isNullOrEmpty()) {
            log("DeepLinkHelper DeepLinkConst.homeUpdate = ${DeepLinkConst.homeUpdate}")
            EventUtils.post(BaseEvent(EventCode.SWITCH_HOME_UPDATE, 1))
            DeepLinkConst.homeUpdate = null
        }
    }

    /**
     * Null data, a missing path or an unknown path value do nothing. Each known path acts now when
     * ActivityUtils reports a MainActivity, and otherwise stores the path string for queryDeepLink
     * to replay.
     */
    fun deepSkip(data: Uri?) {
        if (data != null) {
            val path = data.getQueryParameter("path")
            if (null != path) {
                when (path) {
                    "homeRank" -> {
                        if (ActivityUtils.exist(MainActivity::class.java))
                            // If there is no current activity, nothing opens and nothing is
                            // stored, so the request is lost.
                            ActivityUtils.getCurrentActivity()?.let { it.startActivity(Intent(it, LeaderboardActivity::class.java)) }
                        else
                            DeepLinkConst.homeRank = path
                    }
                    "readRank" -> {
                        if (ActivityUtils.exist(MainActivity::class.java))
                            SkipUtil.skipRankActivity("deepLink")
                        else
                            DeepLinkConst.readRank = path
                    }
                    "video" -> {
                        // When MainActivity exists but welfare is not 1 the request is stored, and
                        // queryDeepLink later clears it without posting unless welfare has become
                        // 1.
                        if (ActivityUtils.exist(MainActivity::class.java) && Constant.config.welfare == 1)
                            EventUtils.post(BaseEvent(EventCode.SWITCH_VIDEO , null))
                        else
                            DeepLinkConst.video = path
                    }
                    "homeUpdate" -> {
                        if (ActivityUtils.exist(MainActivity::class.java))
                            EventUtils.post(BaseEvent(EventCode.SWITCH_HOME_UPDATE, 1))
                        else
                            DeepLinkConst.homeUpdate = path
                    }
                    "comicRead" -> {
                        var comicId = data.getQueryParameter("comicId") ?: ""
                        var chapterId = data.getQueryParameter("chapterId") ?: ""
                        // Missing ids fall back to empty strings, so one test covers both absent
                        // and empty ids; a link lacking either id is dropped rather than stored.
                        if (comicId.isNotEmpty() && chapterId.isNotEmpty()) {
                            if (ActivityUtils.exist(MainActivity::class.java)) {
                                SkipUtil.skipComicReadActivity(comicId, chapterId, "deepLink")
                            } else {
                                DeepLinkConst.deepLinkComicId = comicId
                                DeepLinkConst.deepLinkChapterId = chapterId
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
