/*
 * Exercises ComicReaderActivity and the hot-rank screen against a StubServer, after a tourist
 * login in setUp. Activities are started as the app starts them (SkipUtil or a click), then built
 * from the intent Robolectric recorded. Every built controller is tracked in `opened` so tearDown
 * can destroy it before the server stops. Touch input is sent as hand-made MotionEvent sequences,
 * and `pass` advances the main looper so posted and animated work runs. Server state is re-read
 * through the app's Retrofit interfaces (comicOnServer), and local history is read from the
 * database on a background thread.
 */
package com.obtario.reader.gpen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.ReadHotRankActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReadUrgeUpdateModel
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ReadBuyDialog
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.widget.dialog.CatalogDialog
import com.melvitix.reader.lib.comic.ComicConfig
import com.melvitix.reader.lib.comic.view.ComicScaleView
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stub.server.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** The comic reader, opened as the app opens it (SkipUtil) after a tourist login, against the replacement server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReaderTest {
    /**
     * Replaced in each setUp. One test stops it early, and another swaps nothing but relies on
     * tearDown stopping it.
     */
    private lateinit var server: StubServer
    /**
     * Every controller made by build is added here; tearDown destroys them in reverse order of
     * creation.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startBackend()
        runBlocking { UserUtils.saveUserInfo(api<ApiUrl.User>().toursLogin(), "TOURS") }
    }

    @After
    fun tearDown() {
        // Each teardown step is wrapped in runCatching, so one activity that fails to stop does
        // not keep the others, or the server, from being shut down.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /**
     * Builds a fresh Retrofit service for interface T on the app's current base URL, the same way
     * the app's own calls are made.
     */
    private inline fun <reified T> api(): T = createRetrofit(ApiUrl().baseUrl).create(T::class.java)

    /**
     * Reads the comic's details straight from the server, so the follow, star and urge flags can
     * be checked after each click. `!!` fails the test if data is null.
     */
    private fun comicOnServer(id: String) = runBlocking { api<ApiUrl.ComicChapter>().getComicDetails(id).data!! }

    /**
     * Takes, and thereby removes, the next recorded started-activity intent.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    private fun <A : Activity> build(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    private fun openReader(comicId: String, chapterId: String, from: String = "homePage"): ComicReaderActivity {
        SkipUtil.skipComicReadActivity(comicId, chapterId, from)
        val reader = build(ComicReaderActivity::class.java, nextStarted())
        // Returns only after the reader's page list has at least one item, so the tests can read
        // pages and models right away.
        waitUntil { reader.binding.cv.adapter.itemCount > 0 }
        return reader
    }

    /** Lets time pass on the main looper, for posted, delayed and animated work (scrolls, image fades). */
    private fun pass(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The chapterPosition is zero-based within the comic: 101001 shows as 0, 101002 as 1 and
     * 101004 as 3.
     */
    private fun chapterShown(reader: ComicReaderActivity) = reader.binding.cv.getCurrentModel()!!.page.chapterPosition

    /**
     * Only dialogs whose Dialog is currently showing count. An added but hidden fragment is
     * skipped, and null is returned when none is shown.
     */
    private inline fun <reified D : DialogFragment> shownDialog(activity: FragmentActivity): D? =
        activity.supportFragmentManager.fragments.filterIsInstance<D>().firstOrNull { it.dialog?.isShowing == true }

    /** A slow finger drag on [view] from y [from] to y [to] that ends at rest (no fling). */
    private fun drag(view: View, from: Float, to: Float) {
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, at: Long) {
            // Every event shares downTime t, and its event time is offset by `at`, so the view
            // sees one gesture with that timing.
            val event = MotionEvent.obtain(t, t + at, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, from, 0)
        // Ten evenly spaced moves 20 ms apart. For example, at i = 5 the finger is halfway, at
        // from + (to - from) / 2, at 100 ms.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, i * 20L)
        // A last move at the same y, 300 ms after the tenth, leaves almost no velocity, so lifting
        // at 600 ms does not start a fling.
        send(MotionEvent.ACTION_MOVE, to, 500)
        send(MotionEvent.ACTION_UP, to, 600)
        pass()
    }

    /**
     * Sends the given actions at the vertical centre of the view at x, 30 ms apart, then passes
     * 400 ms so tap handling and fades can finish.
     */
    private fun touch(view: View, x: Float, vararg actions: Int) {
        val t = SystemClock.uptimeMillis()
        actions.forEachIndexed { i, action ->
            val event = MotionEvent.obtain(t, t + i * 30L, action, x, view.height / 2f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        pass(400)
    }

    private fun historyOf(comicId: Int): ComicEntity? {
        var entity: ComicEntity? = null
        // The query runs on its own thread, and join waits for it. Join also ensures that the
        // value written to `entity` is visible here.
        thread { entity = DatabaseManager.getDB().getComicDao().getComicHistoryById(comicId) }.join()
        return entity
    }

    @Test
    fun freeChapterShowsItsPageImages() {
        val reader = openReader("101", "101001")
        val cv = reader.binding.cv
        assertEquals(3, cv.adapter.itemCount)
        assertEquals(0, chapterShown(reader))
        // Waits for the first page view to hold a drawable that is not a ColorDrawable, so a
        // colour-only drawable on the first page does not pass.
        val first = waitFor { (cv.findViewHolderForAdapterPosition(0)?.itemView as? ComicScaleView)?.takeIf { it.drawable != null && it.drawable !is ColorDrawable } }
        pass(600)
        // the page's own picture, neither the placeholder nor the error colour
        val bitmap = Bitmap.createBitmap(first.width, first.height, Bitmap.Config.ARGB_8888)
        first.draw(Canvas(bitmap))
        val config = ComicConfig()
        // Samples one pixel a quarter of the way in on each axis and compares it with
        // ComicConfig's placeholder and error colours.
        val pixel = bitmap.getPixel(first.width / 4, first.height / 4)
        assertTrue(pixel != config.placeholderColor && pixel != config.errorColor)
        shot(reader, "reader_page")
    }

    @Test
    fun bottomEdgeMovesToNextChapter() {
        val reader = openReader("101", "101001")
        val cv = reader.binding.cv
        cv.scrollToPosition(cv.adapter.itemCount - 1)
        // Only once the list cannot scroll further down does the drag act as a pull past the
        // bottom edge.
        waitUntil { pass(); !cv.canScrollVertically(1) }
        drag(cv, cv.height * 0.7f, cv.height * 0.3f)
        // The next chapter's pages are first appended to the adapter data and only then become the
        // current chapter, so these are two separate waits.
        waitUntil { pass(); cv.adapter.data.any { it.page.chapterPosition == 1 } }
        waitUntil { pass(); chapterShown(reader) == 1 }
        assertEquals("101002", reader.currentChapterId)
        shot(reader, "reader_next_chapter")
    }

    @Test
    fun middleTapOpensTheControlsWhoseSliderMovesThroughTheChapter() {
        val reader = openReader("101", "101001")
        val cv = reader.binding.cv
        val bar = reader.binding.controller
        // A tap 10 px from the left edge must leave the controls hidden (alpha 0). Only the centre
        // tap that follows opens them.
        touch(cv, 10f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        assertEquals(0f, bar.clBottom.alpha)
        touch(cv, cv.width / 2f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        waitUntil { pass(); bar.clBottom.alpha == 1f && bar.fl.alpha == 1f }
        assertEquals("Chapter 1", bar.tvTitle.text.toString())

        bar.ivProgressRate.performClick()
        waitUntil { pass(); bar.clProgress.alpha == 1f }
        shot(reader, "reader_controls")
        // Touching one pixel from the slider's right end moves the reader to the chapter's last
        // page, pagePosition 2 of its three pages.
        touch(bar.sbProgress, bar.sbProgress.width - 1f, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        waitUntil { pass(); cv.getCurrentModel()!!.page.pagePosition == 2 }

        // A downward drag on the pages must hide both the bottom bar and the progress panel.
        drag(cv, cv.height * 0.3f, cv.height * 0.7f)
        waitUntil { pass(); bar.clBottom.alpha == 0f && bar.clProgress.alpha == 0f }
    }

    @Test
    fun catalogJumpsToTheTappedChapter() {
        val reader = openReader("101", "101001")
        reader.binding.controller.ivCatalog.performClick()
        val catalog = waitFor { shownDialog<CatalogDialog>(reader) }
        val rv = catalog.binding.rv
        waitUntil { rv.childCount > 0 }
        val texts = texts(catalog.requireView())
        assertTrue(texts.toString(), texts.any { it.contains("Moonlight Academy") })
        // Catalog row 2 is the third chapter: the reader must move to 101003 with chapterPosition
        // 2, and the catalog must close.
        waitFor { rv.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        waitUntil { pass(); reader.currentChapterId == "101003" && chapterShown(reader) == 2 }
        assertFalse(catalog.isShowing)
    }

    @Test
    fun collectFromTheBarAndFromTheExitDialog() {
        val reader = openReader("101", "101001")
        val collect = reader.binding.controller.ivCollect
        collect.performClick()
        waitUntil { reader.comic?.isFollow == 1 }
        assertEquals(1, comicOnServer("101").isFollow)
        collect.performClick()
        waitUntil { reader.comic?.isFollow == 0 }
        assertEquals(0, comicOnServer("101").isFollow)

        // leaving an uncollected comic offers to collect it; after that, back just closes
        reader.onBackPressedDispatcher.onBackPressed()
        // Takes any showing DialogFragment as the exit dialog. It appears only because the comic
        // was left uncollected just before.
        val exit = waitFor { reader.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true } }
        shot(reader, "reader_exit_collect")
        exit.requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitUntil { reader.comic?.isFollow == 1 }
        assertEquals(1, comicOnServer("101").isFollow)
        reader.onBackPressedDispatcher.onBackPressed()
        // With the comic now collected, the second back press finishes the reader without a
        // dialog.
        assertTrue(reader.isFinishing)
    }

    @Test
    fun lastChapterEndsWithLikeAndUrge() {
        val reader = openReader("104", "104005")
        val cv = reader.binding.cv
        // The last adapter item must be the like-and-urge model; the cast throws if chapter 104005
        // does not end with one.
        val end = cv.adapter.data.last() as ComicReadUrgeUpdateModel
        cv.scrollToPosition(cv.adapter.itemCount - 1)
        // The model's binding exists only once its row is bound, so the test scrolls to the row
        // and waits for it.
        val binding = waitFor { pass(); end.binding }
        pass(600)
        shot(reader, "reader_like_urge")

        binding.ivLike.performClick()
        // Each like click toggles the flag in the model and in the server's isStar, first to 1 and
        // then back to 0.
        waitUntil { end.likeBean.like == 1 }
        assertEquals(1, comicOnServer("104").isStar)
        binding.ivLike.performClick()
        waitUntil { end.likeBean.like == 0 }
        assertEquals(0, comicOnServer("104").isStar)

        binding.ivUrge.performClick()
        waitUntil { end.likeBean.urgeUpdate == 1 }
        assertEquals(1, comicOnServer("104").isUrgeUpdate)
        // after an urge, the retain dialog suggests the rank
        waitFor { shownDialog<DialogFragment>(reader)?.view?.findViewById<View>(R.id.tv_go_to_see) }
        shot(reader, "reader_urge_retain")
    }

    @Test
    fun historyReopensAtTheLastPage() {
        val first = openReader("101", "101001")
        first.binding.cv.scrollToPosition(2)
        // Waits until the saved history for comic 101 records position 2 after the scroll to page
        // 2. Its chapterId stays 101001.
        waitUntil { pass(); historyOf(101)?.chapterPosition == 2 }
        assertEquals("101001", historyOf(101)!!.chapterId)
        // Removing the controller before destroying it keeps tearDown from destroying it a second
        // time.
        opened.removeAt(0).pause().stop().destroy()

        val again = openReader("101", "101001")
        // Opened again at 101001, the reader must restore page 2 from history instead of starting
        // at page 0.
        waitUntil { pass(); again.binding.cv.getCurrentModel()?.page?.pagePosition == 2 }
    }

    @Test
    fun lockedChapterOffersTheBuySheet() {
        val reader = openReader("101", "101004")
        val sheet = waitFor { shownDialog<ReadBuyDialog>(reader) }
        assertTrue(sheet.isShowing)
        // The locked chapter is still the one placed in view (position 3) while its buy sheet
        // shows.
        assertEquals(3, chapterShown(reader))
        shot(reader, "reader_locked")
    }

    @Test
    fun chapterThatFailsToLoadLeavesTheReaderWhereItWas() {
        val reader = openReader("101", "101001")
        // With the server down, the next-chapter request cannot succeed.
        server.stop()
        reader.binding.controller.ivNext.performClick()
        val end = System.currentTimeMillis() + 2000
        // Runs the main looper for 2000 ms of real time, so the failed request and any retry or
        // error handling can reach the UI.
        while (System.currentTimeMillis() < end) pass()
        assertEquals("101001", reader.currentChapterId)
        // No pages of another chapter may have been added to the adapter.
        assertTrue(reader.binding.cv.adapter.data.all { it.page.chapterPosition == 0 })
        assertFalse(reader.isFinishing)
    }

    @Test
    fun rankScreenOpensComicsThatReturnToIt() {
        SkipUtil.skipRankActivity("homePage")
        val rank = build(ReadHotRankActivity::class.java, nextStarted())
        waitUntil { rank.binding.rv.childCount > 0 }
        shot(rank, "read_hot_rank")
        // the row of rank one, reused for rank two, loses the star
        val rows = rank.binding.rv.adapter as com.obtario.reader.gpen.mvvm.view.adapter.ReadHotRankAdapter
        val top = rank.binding.rv.findViewHolderForAdapterPosition(0) as com.melvitix.tools.base.BaseViewHolder
        // Binds position 1 into the holder of row 0, as a reused row would be bound. It must show
        // "02" with no background, so rank one's badge does not carry over.
        rows.onBindViewHolder(top, 1)
        val number = top.itemView.findViewById<android.widget.TextView>(R.id.tv_rank_num)!!
        assertEquals("02", number.text.toString())
        assertNull(number.background)
        // Binds position 0 back into the holder so the click below opens the comic of rank one.
        rows.onBindViewHolder(top, 0)
        rank.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = nextStarted()
        assertEquals(ComicReaderActivity::class.java.name, open.component!!.className)
        assertEquals("readHotRankPage", open.getStringExtra("from"))
        val reader = build(ComicReaderActivity::class.java, open)
        // Invoking the rank float's icon callback must finish the reader, returning to the rank
        // screen it was opened from.
        reader.binding.rankFloat.clickIcon!!.invoke()
        assertTrue(reader.isFinishing)
    }
}
