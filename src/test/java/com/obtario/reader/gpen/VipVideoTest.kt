/*
 * Starts the app through LauncherActivity and MainActivity against the server from startBackend,
 * then exercises the members' zone tab, which appears only while a qualifying account is logged
 * in, and the video tab's list, playback and read button. Every ActivityController built is
 * recorded so tearDown can shut them down in reverse order before stopping the server. Started
 * activities are read off the application's queue, discarding any whose class is not the one
 * awaited.
 */
package com.obtario.reader.gpen

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.adapter.VideoWelfareAdapter
import com.obtario.reader.gpen.mvvm.view.fragment.HomeVipFragment
import com.obtario.reader.gpen.mvvm.view.fragment.YouLiaoFragment
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stub.server.StubServer

/** The VIP zone tab (issue 10, job 1) and the video tab (job 2), reached from the app's start. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VipVideoTest {
    private lateinit var server: StubServer
    /**
     * Every controller built here, so tearDown can shut down even those a failing test left
     * running.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() {
        // Reversed so MainActivity goes before the launcher; runCatching keeps one failing
        // shutdown from skipping the rest and the server stop.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    private fun startMain(): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).also { controllers.add(it) }.setup().get()
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).also { controllers.add(it) }.setup().get()
        // Returns only once tabs() reports a fully bound bottom bar.
        waitUntil { main.tabs().isNotEmpty() }
        return main
    }

    private fun MainActivity.tabs(): List<String> {
        val bar = binding.cbn
        // An empty list stands for a bar still being filled: no children yet, or fewer children
        // than adapter items.
        if (bar.childCount == 0 || bar.childCount != bar.adapter!!.itemCount) return emptyList()
        return (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.tv)!!.text.toString() }
    }

    /**
     * Pops queued Intents until one for cls appears; others ahead of it are thrown away,
     * generateSequence ends at the first null, and waitFor keeps trying while nothing matches.
     */
    private fun started(cls: Class<*>): Intent = waitFor {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == cls.name }
    }

    @Test
    fun vipTabComesWithTheTierAndShowsItsModules() {
        val main = startMain()
        assertEquals(listOf("Home", "Shelf", "Video", "Me"), main.tabs())

        // The facebook login as the app's view model makes it, with the replacement's VIP account.
        val bean = runBlocking { createRetrofit(ApiUrl().baseUrl).create(ApiUrl.User::class.java).loginByFacebook("facebook-demo") }
        // Saving the user is what makes the bar rebuild with the members' tab as the third of five
        // entries.
        UserUtils.saveUserInfo(bean, "FACEBOOK")
        waitUntil { main.tabs().size == 5 }
        assertEquals(listOf("Home", "Shelf", main.getString(R.string.zona_anggota), "Video", "Me"), main.tabs())

        main.binding.cbn.getChildAt(2).performClick()
        // The members' tab fragment is tagged with its unchecked icon id.
        val page = main.supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_vip_uncheck}") as HomeVipFragment
        val rv = page.binding.rv
        // Six modules in the adapter and more than two rows bound, so position 2 already has a
        // holder.
        waitUntil { rv.adapter!!.itemCount == 6 && rv.childCount > 2 }
        assertEquals(
            listOf("HomeVipTopViewHolder", "HomeVipBannerViewHolder", "HomeVip1Big3SmallImageViewHolder",
                "HomeVipDetail4SmallImageViewHolder", "HomeVipGridViewHolder", "HomeVipHorScrollViewHolder"),
            (rv.adapter as BaseMultipleRecyclerViewAdapter).data.map { it.javaClass.simpleName })
        assertTrue(shot(main, "vip_zone").contains("VIP Exclusives"))

        // Position 2 holds the one-big-three-small module, whose more button and cover each start
        // an activity.
        val module = rv.findViewHolderForAdapterPosition(2)!!.itemView
        module.findViewById<View>(R.id.tv_more)!!.performClick()
        val more = started(SeeMoreActivity::class.java)
        assertEquals("VIP Exclusives", more.getStringExtra("title"))
        module.findViewById<View>(R.id.iv_cover)!!.performClick()
        // Covers in this zone launch the reader with from=vipAreaPage.
        assertEquals("vipAreaPage", started(ComicReaderActivity::class.java).getStringExtra("from"))

        // The last module lies below the screen, so it is scrolled into view and bound before the
        // shot.
        rv.scrollToPosition(5)
        waitUntil { rv.findViewHolderForAdapterPosition(5) != null }
        assertTrue(shot(main, "vip_zone_end").contains("Fantasy Worlds"))

        // Logging out removes the tab again and selection falls back to position 0.
        UserUtils.logout()
        waitUntil { main.tabs().size == 4 }
        assertEquals(listOf("Home", "Shelf", "Video", "Me"), main.tabs())
        assertEquals(0, main.navigationAdapter.selectedPosition)
    }

    @Test
    fun videoTabListsWelfareAndPlaysAndReads() {
        val main = startMain()
        // Without a login the third entry is the video tab.
        main.binding.cbn.getChildAt(2).performClick()
        val page = main.supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_video_unchecked}") as YouLiaoFragment
        val rv = page.binding.rv
        waitUntil { rv.adapter!!.itemCount == 3 && rv.childCount > 0 }
        val texts = shot(main, "video_tab")
        assertTrue(texts.toString(), texts.contains("Moonlight Academy trailer"))
        assertEquals(View.GONE, page.binding.tvNoData.visibility)

        // A video whose file is missing keeps its cover, and the tab goes on.
        val missing = (rv.adapter as VideoWelfareAdapter).data[1]
        // ShadowMediaPlayer throws this IOException when a player is given the second video's URL,
        // so that video cannot start.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing.videoUrl), java.io.IOException("missing"))
        val other = rv.findViewHolderForAdapterPosition(1)!!.itemView
        other.findViewById<View>(R.id.iv_play)!!.performClick()
        // Robolectric never delivers a surface to a TextureView, so the callback is invoked by
        // hand.
        other.findViewById<com.obtario.reader.gpen.mvvm.view.widget.video.VideoView>(R.id.video_view)!!
            .onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 100, 100)
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.iv_cover)!!.visibility)

        // The replacement's placeholder video, as the stand-in media player knows it.
        val video = (rv.adapter as VideoWelfareAdapter).data[0]
        // Registers a 2000 ms duration with no preparation delay for the first video's URL;
        // ShadowMediaPlayer rejects data sources it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.videoUrl), ShadowMediaPlayer.MediaInfo(2000, 0))
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.iv_play)!!.performClick()
        // The row's surface comes as Android gives it once drawn; the video then plays over the cover.
        val videoView = row.findViewById<com.obtario.reader.gpen.mvvm.view.widget.video.VideoView>(R.id.video_view)!!
        videoView.onSurfaceTextureAvailable(android.graphics.SurfaceTexture(0), 100, 100)
        // The cover hides asynchronously once the player starts.
        waitUntil { row.findViewById<View>(R.id.iv_cover)!!.visibility == View.GONE }
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_play)!!.visibility)

        row.findViewById<View>(R.id.tv_read)!!.performClick()
        // The reader Intent must carry the video's own comic id and from=videoPage.
        val read = started(ComicReaderActivity::class.java)
        assertEquals(video.comicId, read.getStringExtra("comicId"))
        assertEquals("videoPage", read.getStringExtra("from"))
        // Leaving for the reader stops the video and brings the cover back.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_cover)!!.visibility)
    }
}
