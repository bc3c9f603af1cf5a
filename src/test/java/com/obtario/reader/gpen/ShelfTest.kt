/*
 * Drives the bookshelf tab end to end under Robolectric against the server that startBackend
 * returns. Each test launches LauncherActivity, hands the Intent it starts to a real MainActivity,
 * and taps the second bottom-bar entry to reach ShelfFragment with its followed and history child
 * pages. Follows are set up and read back through the Retrofit Shelf API, and history rows through
 * the Room DAO on a worker thread, so assertions compare the screen with both stores. Waits on
 * asynchronous loading idle the main looper inside waitUntil or waitFor before checking again.
 */
package com.obtario.reader.gpen

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.constant.SPConstant
import com.obtario.reader.gpen.mvvm.model.api.ApiUrl
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.fragment.ShelfCollectFragment
import com.obtario.reader.gpen.mvvm.view.fragment.ShelfFragment
import com.obtario.reader.gpen.mvvm.view.fragment.ShelfHistoryFragment
import com.obtario.reader.gpen.mvvm.view.utils.SkipUtil
import com.melvitix.tools.utils.SharedPreferencesUtils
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.time.Duration
import kotlin.concurrent.thread

/** The Shelf tab: followed comics from the server, reading history from Room, edit and delete, you-may-like. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShelfTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so nothing stored on it carries
     * over between tests.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
        // the user stored by an earlier test belongs to an earlier server
        SharedPreferencesUtils.remove(SPConstant.userInfo)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The application-level shadow sees starts from any activity; nextStartedActivity pops the
     * oldest queued Intent and gives null while none is queued, and waitFor yields only a non-null
     * result.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Runs main-looper tasks due within the next millis, 50 by default, advancing Robolectric's
     * clock by that much so posted and delayed work can finish between polls.
     */
    private fun pass(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * MainActivity is built from the very Intent LauncherActivity started, so it receives that
     * Intent's extras; the launcher is finished only afterwards, leaving MainActivity as the
     * activity the test drives.
     */
    private fun startMain(): MainActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        launcher.finish()
        return main
    }

    /** Taps the Shelf tab of the bottom bar. */
    private fun openShelf(main: MainActivity): ShelfFragment {
        val bar = main.binding.cbn
        // The bar fills its children asynchronously, and index 1 exists only once at least two
        // entries are attached.
        waitUntil { bar.childCount > 1 }
        bar.getChildAt(1).performClick()
        return waitFor {
            // Tab fragments are tagged with their tab's unchecked icon id; takeIf isVisible keeps
            // waiting until the fragment is shown, not merely added.
            main.supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_shelf_unchecked}")?.takeIf { it.isVisible }
        } as ShelfFragment
    }

    /**
     * Pages are found by type among ShelfFragment's children; single() fails the test if a page is
     * missing or present twice.
     */
    private fun collectPage(shelf: ShelfFragment) = shelf.childFragmentManager.fragments.filterIsInstance<ShelfCollectFragment>().single()

    private fun historyPage(shelf: ShelfFragment) = shelf.childFragmentManager.fragments.filterIsInstance<ShelfHistoryFragment>().single()

    /**
     * Idles the looper between tries until RecyclerView has bound a holder at position, then
     * returns that item's clickable cl view; the !! fails if the layout has no cl.
     */
    private fun row(rv: RecyclerView, position: Int): View =
        waitFor { pass(); rv.findViewHolderForAdapterPosition(position) }.itemView.findViewById(R.id.cl)!!

    private fun titles(rv: RecyclerView): List<String> {
        // Waits until the adapter has items and every one is attached, so reading children by
        // index yields every title; an empty list never satisfies this, which is why empty pages
        // are checked through their placeholder views instead.
        waitUntil { pass(); rv.adapter!!.itemCount > 0 && rv.childCount == rv.adapter!!.itemCount }
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_title)!!.text.toString() }
    }

    /**
     * Clicks tv_left on the latest DialogFragment still added, which these tests use to confirm a
     * delete; lastOrNull skips dialogs an earlier delete already dismissed.
     */
    private fun confirmDialog(main: MainActivity) =
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isAdded } }
            .requireView().findViewById<View>(R.id.tv_left)!!.performClick()

    /** Whether the select-all icon is the filled (all checked) one: its centre is painted. */
    private fun allCheckedIcon(iv: View): Boolean {
        // Draws the view into an off-screen bitmap and samples the centre pixel: non-zero alpha
        // means the filled icon, a transparent centre the outline one. NATIVE graphics mode on the
        // class is what makes drawing produce real pixels.
        val bitmap = Bitmap.createBitmap(iv.width, iv.height, Bitmap.Config.ARGB_8888)
        iv.draw(Canvas(bitmap))
        return Color.alpha(bitmap.getPixel(iv.width / 2, iv.height / 2)) > 0
    }

    private fun history(): List<ComicEntity> {
        var list = listOf<ComicEntity>()
        // The DAO is called off the main thread, as Room by default refuses main-thread queries;
        // join also makes the assigned list visible before it is returned.
        thread { list = DatabaseManager.getDB().getComicDao().getComicHistory() }.join()
        return list
    }

    private fun followedOnServer(): List<String> = runBlocking {
        // Calls getFollows(1, 20) on the live server and keeps only the ids, so deletions are
        // checked against the server rather than the screen.
        createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Shelf::class.java).getFollows(1, 20).data!!.list!!.map { it.id!! }
    }

    private fun follow(vararg ids: String) = runBlocking {
        // Follows each id before the shelf opens and fails at once unless every response code is
        // 200.
        ids.forEach { assertEquals(200, createRetrofit(ApiUrl().baseUrl).create(ApiUrl.Shelf::class.java).follow(it).code) }
    }

    /**
     * Inserts the rows on a worker thread and waits until all are written.
     */
    private fun readHistory(vararg rows: ComicEntity) = thread { rows.forEach { DatabaseManager.getDB().getComicDao().insert(it) } }.join()

    @Test
    fun comicReadAndCollectedInTheReaderShowsOnTheShelfAndOpensFromThere() {
        val main = startMain()
        val shelf = openShelf(main)
        val collect = collectPage(shelf)
        // Starting from the empty placeholder means the later title can only come from the follow
        // made in the reader.
        waitUntil { collect.binding.tvNull.visibility == View.VISIBLE }

        // Opens the reader as the home page would; the Intent it starts is then fed to a real
        // ComicReaderActivity.
        SkipUtil.skipComicReadActivity("101", "101001", "homePage")
        val controller = Robolectric.buildActivity(ComicReaderActivity::class.java, nextStarted()).setup()
        val reader = controller.get()
        waitUntil { reader.binding.cv.adapter.itemCount > 0 }
        reader.binding.controller.ivCollect.performClick()
        // Following and writing the Room history row both finish asynchronously; the history poll
        // idles the looper so queued work runs.
        waitUntil { reader.comic?.isFollow == 1 }
        waitUntil { pass(); history().any { it.id == 101 } }
        controller.pause().stop().destroy()

        // the shelf refreshes on the reader's follow (108) and on leaving it (102)
        assertEquals(listOf("Moonlight Academy"), titles(collect.binding.rv))
        assertEquals(View.GONE, collect.binding.tvNull.visibility)
        shot(main, "shelf_followed")
        // Tapping the followed row reopens the reader at the chapter 101001 read before.
        row(collect.binding.rv, 0).performClick()
        val fromFollowed = nextStarted()
        assertEquals(ComicReaderActivity::class.java.name, fromFollowed.component!!.className)
        assertEquals("101", fromFollowed.getStringExtra("comicId"))
        assertEquals("101001", fromFollowed.getStringExtra("chapterId"))

        // Selecting the second tab shows the history page, where the same visit appears from Room.
        shelf.binding.tl.getTabAt(1)!!.select()
        val page = historyPage(shelf)
        assertEquals(listOf("Moonlight Academy"), titles(page.binding.rv))
        assertEquals(View.GONE, page.binding.slNull.visibility)
        shot(main, "shelf_history")
        row(page.binding.rv, 0).performClick()
        val fromHistory = nextStarted()
        assertEquals("101", fromHistory.getStringExtra("comicId"))
        assertEquals("101001", fromHistory.getStringExtra("chapterId"))
        // History rows tag their reader launch with from=bookshelf; the followed row's from is not
        // checked.
        assertEquals("bookshelf", fromHistory.getStringExtra("from"))
    }

    @Test
    fun followedComicsAreDeletedSomeThenAll() {
        val main = startMain()
        follow("101", "102", "103")
        val shelf = openShelf(main)
        val page = collectPage(shelf)
        val rv = page.binding.rv
        // The three titles come back in reverse of the order they were followed in.
        assertEquals(listOf("Neon Blade", "Dragon Tamer's Oath", "Moonlight Academy"), titles(rv))

        shelf.binding.tvEdit.performClick()
        assertEquals(View.VISIBLE, page.binding.clBottom.visibility)
        page.binding.vDelete.performClick()
        // Delete with nothing checked must not open the confirm dialog.
        assertTrue("nothing checked, no dialog", main.supportFragmentManager.fragments.none { it is DialogFragment })
        row(rv, 1).performClick()
        // With one of three rows checked the select-all icon must show its outline state; the wait
        // redraws it each pass until that holds.
        waitUntil { pass(); !allCheckedIcon(page.binding.ivCheck) }
        shot(main, "shelf_followed_edit")
        page.binding.vDelete.performClick()
        confirmDialog(main)
        waitUntil { pass(); rv.adapter!!.itemCount == 2 }
        // Only 102, the middle row, is gone on the server, and edit mode ends by itself after the
        // delete.
        assertEquals(listOf("103", "101"), followedOnServer())
        assertEquals(View.GONE, page.binding.clBottom.visibility)
        assertEquals(main.getString(R.string.shelf_edit), shelf.binding.tvEdit.text.toString())

        shelf.binding.tvEdit.performClick()
        page.binding.vCheckAll.performClick()
        // Check-all must switch the icon to filled before delete removes every follow and the
        // empty placeholder shows.
        waitUntil { pass(); allCheckedIcon(page.binding.ivCheck) }
        page.binding.vDelete.performClick()
        confirmDialog(main)
        waitUntil { pass(); rv.adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), followedOnServer())
        assertEquals(View.VISIBLE, page.binding.tvNull.visibility)
        shot(main, "shelf_followed_none")
    }

    @Test
    fun historyRowsAreDeletedSomeThenAllLeavingYouMayLike() {
        val main = startMain()
        val now = System.currentTimeMillis()
        // Three rows belong to the current user with rising update times; 105 has another uid and
        // its update time is the newest.
        readHistory(
            ComicEntity(101, "Moonlight Academy", uid = Constant.userId, chapterId = "101002", chapterName = "Chapter 2", updateTime = now - 3000),
            ComicEntity(103, "Neon Blade", uid = Constant.userId, chapterId = "103001", chapterName = "Chapter 1", updateTime = now - 2000),
            ComicEntity(104, "Cafe Chaos", uid = Constant.userId, chapterId = "104001", chapterName = "Chapter 1", updateTime = now - 1000),
            ComicEntity(105, "Crown of Ashes", uid = "someone else", chapterId = "105001", updateTime = now),
        )
        val shelf = openShelf(main)
        shelf.binding.tl.getTabAt(1)!!.select()
        val page = historyPage(shelf)
        val rv = page.binding.rv
        // Newest first by updateTime: 104, 103, 101, while the other user's 105 is left out.
        assertEquals(listOf("Cafe Chaos", "Neon Blade", "Moonlight Academy"), titles(rv))

        shelf.binding.tvEdit.performClick()
        assertEquals(View.VISIBLE, page.binding.clBottom.visibility)
        // Checking rows 0 and 2, Cafe Chaos and Moonlight Academy, should leave only Neon Blade.
        row(rv, 0).performClick()
        row(rv, 2).performClick()
        shot(main, "shelf_history_edit")
        page.binding.vDelete.performClick()
        confirmDialog(main)
        assertEquals(listOf("Neon Blade"), titles(rv))
        // Room keeps the other user's 105 and the surviving 103, in the order getComicHistory
        // returns them.
        waitUntil { pass(); history().map { it.id } == listOf(105, 103) }
        assertEquals(View.GONE, page.binding.clBottom.visibility)

        shelf.binding.tvEdit.performClick()
        page.binding.vCheckAll.performClick()
        page.binding.vDelete.performClick()
        confirmDialog(main)
        // Deleting all removes only this user's rows; 105 survives.
        waitUntil { pass(); history().map { it.id } == listOf(105) }
        assertEquals(0, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.binding.slNull.visibility)
        // With the history list empty, the you-may-like list below the placeholder still loads.
        waitUntil { pass(); page.binding.rvLike.adapter!!.itemCount > 0 }
    }

    @Test
    fun emptyHistoryShowsYouMayLikeThatOpensTheReader() {
        val main = startMain()
        val shelf = openShelf(main)
        shelf.binding.tl.getTabAt(1)!!.select()
        val page = historyPage(shelf)
        val like = page.binding.rvLike
        // The you-may-like list fills from the server while the history list itself stays hidden.
        waitUntil { pass(); like.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, page.binding.slNull.visibility)
        assertEquals(View.GONE, page.binding.rv.visibility)
        // shot's result is searched for a title and printed whole as the failure message.
        val texts = shot(main, "shelf_you_may_like")
        assertTrue(texts.toString(), texts.contains("Dragon Tamer's Oath"))
        // an empty list has nothing to edit
        shelf.binding.tvEdit.performClick()
        assertEquals(View.GONE, page.binding.clBottom.visibility)
        // A you-may-like row opens the reader with from=bookshelfPush, unlike history rows'
        // bookshelf.
        row(like, 0).performClick()
        val reader = nextStarted()
        assertEquals(ComicReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("bookshelfPush", reader.getStringExtra("from"))
    }
}
