/*
 * Runs the novel reader end to end under Robolectric against a stub backend that each test starts
 * anew and tearDown stops. Each test starts without the saved reader config or user info, and with
 * the battery level fixed at 80. Tests either go from the launcher through MainActivity's Home
 * into the Novels list, or build NovelReadActivity straight from an intent with the extras the
 * list sends. Every test but the non-SVIP one logs in as SVIP first. The page, tap and flip
 * helpers work from the view's current NovelReadPageModel, and assertFits checks the typeset pages
 * of the chapter shown against the page size and the server's chapter text.
 */
package com.obtario.reader.gpen

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.VipActivity
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelReadActivity
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelReadPageModel
import com.obtario.reader.gpen.mvvm.view.fragment.HomeFragment
import com.obtario.reader.gpen.mvvm.view.fragment.HomeNovelFragment
import com.obtario.reader.gpen.mvvm.view.utils.UserUtils
import com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.databinding.DialogTitleOneButtonBinding
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.tools.base.FastDialogFragment
import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseExtension.asJson
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.utils.createRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** The novel reader: Home's Novels sub-tab, NovelReadActivity and its typesetting, chapter loading and history. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NovelTest {
    /**
     * The stub backend, replaced in each setUp and stopped in tearDown.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
        // Without the saved novel config each reader starts from default settings rather than
        // those an earlier test stored, such as the night background that
        // nightBackgroundIsAppliedAndKept leaves behind.
        SharedPreferencesUtils.remove("novelConfig")
        // With no stored user every test starts logged out, which nonSvipUserIsSentToTheVipPage
        // asserts.
        SharedPreferencesUtils.remove(SPConstant.userInfo)
        val battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager::class.java)
        // Fixes the capacity the shadow BatteryManager reports, so the value is the same on every
        // run.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds MainActivity from the very intent the launcher started, so it gets whatever extras
     * the launcher passes.
     */
    private fun main(): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * runBlocking lets the Retrofit login run from the test thread; the bean is saved as the
     * current user with type GOOGLE and must then count as SVIP.
     */
    private fun svipLogin() = runBlocking {
        val bean = api<ApiUrl.User>().loginByGoogle("google-svip")
        assertEquals(200, bean.code)
        UserUtils.saveUserInfo(bean, "GOOGLE")
        assertTrue(UserUtils.isSVip())
    }

    /** Home -> Novels, and a tap on the first novel once the list is there. */
    private fun tapFirstNovel(main: MainActivity): HomeNovelFragment {
        val home = waitFor { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        // Index 3 is the page that leads to HomeNovelFragment, which the next wait looks up in
        // Home's child fragments.
        home.selectPage(3)
        val novels = waitFor { home.childFragmentManager.fragments.filterIsInstance<HomeNovelFragment>().firstOrNull() }
        val rv = novels.binding.rv
        // The list is filled from the stub server, so the tap waits until at least one row is
        // bound.
        waitUntil { rv.childCount > 0 }
        rv.getChildAt(0).performClick()
        // Idling the main looper runs the work the click posted, such as starting the reader or
        // showing the VIP dialog, before callers look for it.
        shadowOf(Looper.getMainLooper()).idle()
        return novels
    }

    private fun reader(intent: Intent): ActivityController<NovelReadActivity> {
        // setup() takes the activity through create, start and resume; the wait below then holds
        // until the view shows a page model, so callers can use page() at once.
        val controller = Robolectric.buildActivity(NovelReadActivity::class.java, intent).setup()
        waitUntil { (controller.get().binding.nv.currentModel as? NovelReadPageModel) != null }
        return controller
    }

    /** The extras HomeNovelFragment passes, the novel as the server lists it. */
    private fun readerIntent(bookId: String, chapterId: String): Intent {
        // Looks the novel up in list "3" by bookId; first throws if the server does not list it
        // there.
        val novel = runBlocking { api<ApiUrl.Novel>().getNovelList("3").data!!.first { it.bookId == bookId } }
        return Intent().putExtra("bookId", bookId).putExtra("chapterId", chapterId).putExtra("novel", novel.asJson())
    }

    /**
     * Builds a fresh Retrofit client of type T on ApiUrl's base URL for every call.
     */
    private inline fun <reified T> api(): T = createRetrofit(ApiUrl().baseUrl).create(T::class.java)

    /**
     * Only NovelReadPageModel items count as pages; other adapter items, such as the next
     * chapter's placeholder, are left out.
     */
    private fun NovelReadActivity.pages(): List<NovelPage> = binding.nv.adapter.data.filterIsInstance<NovelReadPageModel>().map { it.page }

    /**
     * Null while the current item is not a page model, so a wait on it holds until a chapter has
     * been typeset.
     */
    private fun NovelReadActivity.chapterShown(): Int? = (binding.nv.currentModel as? NovelReadPageModel)?.page?.chapterPosition

    /** A+ up to 32dp: each step typesets the chapter again, the last over more pages. */
    private fun NovelReadActivity.largeText() {
        // Each click waits until the last line on the current page is as tall as the new
        // configured text size, a sign the chapter was typeset with it, before the next click.
        repeat(6) {
            binding.tvSizePlus.performClick()
            waitUntil { chapterShown() != null && page().lines.last().height == binding.nv.config.textSize }
        }
        // At the largest size the chapter must spill onto a second page, which the flips in the
        // tests rely on.
        assertTrue(pages().size > 1)
    }

    /**
     * The cast is unchecked, so this throws if called while the current item is not a page model.
     */
    private fun NovelReadActivity.page(): NovelPage = (binding.nv.currentModel as NovelReadPageModel).page

    private fun NovelReadActivity.tap(at: Float) {
        val nv = binding.nv
        val now = SystemClock.uptimeMillis()
        val x = nv.width * at
        val y = nv.height / 2f
        // A down and an up 50 ms later at the same point, a fraction at of the view's width across
        // and halfway down; with no movement it reads as a tap.
        nv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        nv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A tap in the right (or left) third of the page flips; runs the scroll until [until]. */
    private fun NovelReadActivity.flip(back: Boolean = false, until: () -> Boolean) {
        // 0.9 lands in the right third to go forward, 0.1 in the left third to go back.
        tap(if (back) 0.1f else 0.9f)
        val end = System.currentTimeMillis() + 20000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round moves the main looper's clock 16 ms, about one frame, so the page scroll
            // runs on; the short real sleep gives other threads time between rounds, and the 20 s
            // wall-clock limit fails the test instead of hanging.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    private fun assertFits(activity: NovelReadActivity, chapterText: String) {
        val nv = activity.binding.nv
        val config = nv.config
        // The page area is the view size less the config's paddings on each side.
        assertEquals(nv.width - config.paddingLeft - config.paddingRight, config.pageWidth)
        assertEquals(nv.height - config.paddingTop - config.paddingBottom, config.pageHeight)
        // Only the pages of the chapter now shown are checked.
        val pages = activity.pages().filter { it.chapterPosition == activity.page().chapterPosition }
        for (page in pages) {
            var height = 0f
            page.lines.forEachIndexed { i, line ->
                if (i > 0) height += line.lineSpace + page.lineSpaceExtra
                height += line.height
                // Word widths plus one word space between each pair: three words 10 wide with
                // wordSpace 4 measure 38.
                val width = line.words.sumOf { it.width.toDouble() } + line.wordSpace * (line.words.size - 1)
                // Half a pixel of slack allows for float rounding.
                assertTrue("line wider than the page: $width > ${config.pageWidth}", width <= config.pageWidth + 0.5)
            }
            assertTrue("page taller than the page size: $height > ${config.pageHeight}", height <= config.pageHeight + 0.5)
            // Each page's pageCount must equal the number of pages found for the chapter.
            assertEquals(pages.size, page.pageCount)
        }
        // every word of the chapter is on one of its pages, in order
        val words = pages.flatMap { p -> p.lines.flatMap { l -> l.words.map { it.text.trim() } } }.filter { it.isNotEmpty() }
        // Callers put the chapter title before the body, since the title is typeset as the first
        // words of the chapter.
        assertEquals(chapterText.split(Regex("\\s+")).filter { it.isNotEmpty() }, words)
    }

    @Test
    fun svipUserOpensANovelFromHomeTypesetIntoPagesThatFit() {
        val main = main()
        svipLogin()
        tapFirstNovel(main)
        // The intent the novel list fired is what opens the reader below, so the extras the real
        // list passes are the ones tested.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(NovelReadActivity::class.java.name, started.component!!.className)
        assertEquals("201", started.getStringExtra("bookId"))
        assertEquals("201001", started.getStringExtra("chapterId"))

        val activity = reader(started).get()
        assertEquals(0, activity.page().chapterPosition)
        assertEquals("Chapter 1", activity.page().chapterTitle)
        assertFits(activity, "Chapter 1 " + chapterText("201001"))
        shot(activity, "novel_page")

        // A+ up to 32dp typesets the chapter again into more pages that still fit
        assertEquals(1, activity.pages().size)
        activity.largeText()
        assertEquals("32", activity.binding.tvSize.text.toString())
        assertFits(activity, "Chapter 1 " + chapterText("201001"))
        shot(activity, "novel_page_large")
    }

    @Test
    fun svipUserReadsOnIntoTheNextChapter() {
        svipLogin()
        val activity = reader(readerIntent("201", "201001")).get()
        val pages = activity.pages().size
        // The i-th flip waits for page i + 1, so the reader ends on the chapter's last page.
        repeat(pages - 1) { i -> activity.flip { activity.page().pagePosition == i + 1 } }
        // the page after the chapter's last is the next chapter's placeholder, which loads it
        activity.flip { activity.chapterShown() == 1 }
        assertEquals("Chapter 2", activity.page().chapterTitle)
        assertEquals(0, activity.page().pagePosition)
        assertFits(activity, "Chapter 2 " + chapterText("201002"))
        val texts = shot(activity, "novel_next_chapter")
        // shot returns the texts on screen; the loading string must be gone, so the placeholder
        // has been replaced by the loaded chapter.
        assertTrue(activity.getString(R.string.novel_loading) !in texts)
    }

    @Test
    fun readingPositionIsRestored() {
        svipLogin()
        val first = reader(readerIntent("202", "202001"))
        val activity = first.get()
        // the menu's next chapter, then a larger text so the chapter has a second page to stop on
        activity.binding.tvNext.performClick()
        waitUntil { activity.chapterShown() == 1 }
        activity.largeText()
        activity.flip { activity.page().pagePosition == 1 }
        // A word past 0 tells the restored position apart from the start of a chapter.
        val word = activity.page().firstWordPosition
        assertTrue(word > 0)
        // The history row is polled rather than read once, as it may be written after the flip
        // ends.
        waitUntil { historyOf("202")?.firstWordPosition == word }
        // The first reader is destroyed before a second one opens the same book.
        first.pause().stop().destroy()

        // opened again from the novel list, which names the first chapter
        val again = reader(readerIntent("202", "202001")).get()
        // The intent still names the first chapter, so chapter 1, page 1 and the same first word
        // can only come from the saved history.
        assertEquals(1, again.page().chapterPosition)
        assertEquals(1, again.page().pagePosition)
        assertEquals(word, again.page().firstWordPosition)

        // another novel has no history: it starts at the chapter named
        val other = reader(readerIntent("203", "203002")).get()
        assertEquals(1, other.page().chapterPosition)
        assertEquals(0, other.page().pagePosition)
    }

    @Test
    fun readingBackLoadsThePreviousChapterAtItsLastPage() {
        svipLogin()
        val activity = reader(readerIntent("201", "201002")).get()
        // Large text makes chapter 1 span several pages, so its last page differs from its first.
        activity.largeText()
        assertEquals(1, activity.page().chapterPosition)
        assertEquals(0, activity.page().pagePosition)
        activity.flip(back = true) { activity.chapterShown() == 0 }
        assertEquals("Chapter 1", activity.page().chapterTitle)
        // Going back lands on the last page of the previous chapter: pagePosition equals pageCount
        // - 1.
        assertEquals(activity.page().pageCount - 1, activity.page().pagePosition)
        assertFits(activity, "Chapter 1 " + chapterText("201001"))
    }

    @Test
    fun chapterDrawerJumpsToAChapter() {
        svipLogin()
        val activity = reader(readerIntent("203", "203001")).get()
        val b = activity.binding
        // A tap in the middle third opens the menu instead of flipping.
        activity.tap(0.5f)
        assertTrue(b.llBottom.isShown)
        b.tvCatalog.performClick()
        // Book 203 has three chapters, one drawer row each.
        waitUntil { b.rvChapter.childCount == 3 }
        assertTrue(b.llDrawer.isShown)
        val texts = shot(activity, "novel_drawer")
        assertTrue(texts.containsAll(listOf("Paper Moons", "Chapter 1", "Chapter 2", "Chapter 3")))
        // The third row jumps to chapter index 2 and closes both the drawer and the menu.
        b.rvChapter.getChildAt(2).performClick()
        waitUntil { activity.chapterShown() == 2 }
        assertTrue(!b.llDrawer.isShown && !b.llBottom.isShown)
        assertEquals("Chapter 3", activity.page().chapterTitle)
        // the last chapter has no next one
        activity.tap(0.5f)
        b.tvNext.performClick()
        assertEquals(activity.getString(R.string.novel_last_chapter), ShadowToast.getTextOfLatestToast())
        // After next is refused, the adapter holds the chapter's pages and exactly one more item.
        assertEquals(activity.pages().size, b.nv.adapter.itemCount - 1)
    }

    @Test
    fun nightBackgroundIsAppliedAndKept() {
        svipLogin()
        val first = reader(readerIntent("201", "201001"))
        val b = first.get().binding
        first.get().tap(0.5f)
        b.tvSetting.performClick()
        assertTrue(b.llSetting.isShown)
        // The background list has five swatches; the fifth sets the night colours checked below.
        waitUntil { b.rvBg.childCount == 5 }
        b.rvBg.getChildAt(4).findViewById<View>(R.id.cl)!!.performClick()
        val night = BaseExtension.getResColor(R.color.novel_bg_night)
        assertEquals(night, (b.cl.background as ColorDrawable).color)
        assertEquals(BaseExtension.getResColor(R.color.novel_text_night), b.nv.config.textColor)
        // A second middle tap hides the menu before the screenshot.
        first.get().tap(0.5f)
        shot(first.get(), "novel_night")
        first.pause().stop().destroy()

        // setUp clears the config only when a test starts, so a reader opened again in the same
        // test still has the night background.
        val again = reader(readerIntent("201", "201001")).get()
        assertEquals(night, (again.binding.cl.background as ColorDrawable).color)
    }

    /** Room refuses the main thread. */
    private fun historyOf(bookId: String): NovelEntity? {
        var entity: NovelEntity? = null
        // The DAO call runs on a new thread joined at once, so entity is set before it is
        // returned.
        thread { entity = DatabaseManager.getDB().createNovelDao().getNovelHistory(bookId) }.join()
        return entity
    }

    /**
     * The chapter body as the server serves it, to compare with the typeset words.
     */
    private fun chapterText(chapterId: String) = runBlocking {
        api<ApiUrl.Novel>().getNovelChapterDetail(chapterId).data!!.content
    }

    @Test
    fun nonSvipUserIsSentToTheVipPage() {
        val main = main()
        assertTrue(!UserUtils.isSVip())
        val novels = tapFirstNovel(main)
        // No activity was started: a non-SVIP user does not get the reader.
        assertNull(shadowOf(main).nextStartedActivity)
        // Generics are erased at run time, so the dialog's binding type is asserted by an
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val dialog = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<FastDialogFragment<*>>().firstOrNull()
        } as FastDialogFragment<DialogTitleOneButtonBinding>
        shot(main, "novel_non_svip")
        assertEquals(novels.getString(R.string.book_page_dialog_title), dialog.binding.title.text.toString())
        dialog.binding.tvBt.performClick()
        // The dialog's button starts VipActivity with from set to novel.
        val vip = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals("novel", vip.getStringExtra("from"))
    }
}
