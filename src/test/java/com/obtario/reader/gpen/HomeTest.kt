/*
 * Starts the app against a StubServer and checks the Home tab: which rows the hot page builds, the
 * history row fed from Room, See More paging, the category and leaderboard screens reached from
 * Home, the update list and its chapter list, the other Home pages, banner routing and the header
 * controls. startMain() builds LauncherActivity, then builds MainActivity from the intent it
 * queued. open() does the same for each screen that a tap starts, first checking that the queued
 * intent names the expected class. Every activity built is added to started, and tearDown ends
 * them newest first, clears the app's SharedPreferences and stops the server. waitFor and
 * waitUntil idle the main looper between checks, so server responses reach the views.
 */
package com.obtario.reader.gpen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obtario.reader.gpen.mvvm.view.activity.VipActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import java.time.Duration
import com.obtario.reader.gpen.app.event.EventCode
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.obtario.reader.gpen.mvvm.view.activity.CategoryActivity
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.LeaderboardActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.SeeMoreActivity
import com.obtario.reader.gpen.mvvm.view.activity.UpdateChapterListActivity
import com.obtario.reader.gpen.mvvm.view.adapter.HomeFragmentAdapter
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeBottomViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeButtonViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHot1Big3SmallImageViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotBannerViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotCatalogViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotDetail4SmallImageViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotGridViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotHistoryViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotHorScrollViewHolder
import com.obtario.reader.gpen.mvvm.view.adapter.homeholder.HomeHotLeaderboardViewHolder
import com.obtario.reader.gpen.mvvm.view.fragment.HomeFragment
import com.melvitix.tools.event.BaseEvent
import com.melvitix.tools.event.EventUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import stub.server.StubServer

/** The Home tab's jobs, from the app's start against the replacement server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {
    /**
     * Started fresh for each test by setUp and stopped in tearDown.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
        // Reset to 0 so a category preselected by an earlier test does not carry over;
        // categoryTilePreselectsAndFiltersNarrow expects the value to return to 0 once the
        // category screen uses it.
        Constant.homeClickCatalogId.value = 0
    }

    // Ended after each test: a MainActivity left alive would still take the app's events.
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // runCatching ignores a lifecycle step that throws, so the remaining activities are still
        // ended.
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // the stored user too, so the next test class starts as after a fresh install
        val app = RuntimeEnvironment.getApplication()
        // The preferences file named after the package is emptied; commit() writes synchronously,
        // so the clear is finished before the server stops.
        app.getSharedPreferences(app.packageName, android.content.Context.MODE_PRIVATE).edit().clear().commit()
        server.stop()
    }

    /**
     * setup() takes each activity through create, start, postCreate, resume and visible; a null
     * intent gets Robolectric's default.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started.add(it) }.setup().get()

    private fun startMain(): MainActivity {
        val launcher = build(LauncherActivity::class.java)
        // Waits for the launcher to queue its next screen, normally after startup calls to the
        // server.
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        return build(MainActivity::class.java, next)
    }

    private fun home(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_comic_uncheck}") as HomeFragment

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which with default ids is
     * the position. A page counts as ready only once its view exists, since ViewPager2 creates
     * pages lazily.
     */
    private fun page(main: MainActivity, position: Int): Fragment =
        waitFor { home(main).childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null } }

    private fun hotAdapter(main: MainActivity): HomeFragmentAdapter {
        val rv = page(main, 0).requireView().findViewById<RecyclerView>(R.id.rv)!!
        val adapter = rv.adapter as HomeFragmentAdapter
        // The hot list counts as complete once its last entry is a HomeBottomViewHolder.
        waitUntil { adapter.data.lastOrNull() is HomeBottomViewHolder }
        return adapter
    }

    /**
     * Depth-first and pre-order: the view itself, then its children in index order. The result is
     * null when nothing in the subtree has a click listener.
     */
    private fun firstClickable(v: View): View? = when {
        v.hasOnClickListeners() -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstClickable(v.getChildAt(it)) }
        else -> null
    }

    /** Taps row [position] of [rv] the way a finger would, on its first view that listens for clicks. */
    private fun tap(rv: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, hence the
        // scroll and the wait.
        rv.scrollToPosition(position)
        val holder = waitFor { rv.findViewHolderForAdapterPosition(position) }
        // performClick calls the listener directly, without a touch event.
        firstClickable(holder.itemView)!!.performClick()
        // A single idle of the main looper, so whatever the click posted has run before the caller
        // checks.
        waitUntil { true }
    }

    private fun <T : Activity> open(from: Activity, cls: Class<T>): T {
        // Only the oldest intent queued by from is taken, so an earlier intent for another class
        // fails the assertion below.
        val intent = waitFor { shadowOf(from).nextStartedActivity }
        assertEquals(cls.name, intent.component!!.className)
        return build(cls, intent)
    }

    /**
     * getDeclaredField sees only fields declared on sl's own class; it throws NoSuchFieldException
     * for one inherited from a superclass.
     */
    private fun loadMoreEnabled(sl: Any) =
        sl.javaClass.getDeclaredField("loadMoreEnabled").apply { isAccessible = true }.getBoolean(sl)

    /**
     * Waits for at least min items and returns the actual count, which may be larger. With the
     * default min of 1, the See More list returns 6.
     */
    private fun rvItems(rv: RecyclerView, min: Int = 1): Int {
        waitUntil { (rv.adapter?.itemCount ?: 0) >= min }
        return rv.adapter!!.itemCount
    }

    @Test
    fun homeShowsTheReplacementsModulesByStyleType() {
        val main = startMain()
        val adapter = hotAdapter(main)
        // banner, buttons, then home.json's channel 1 modules in order, each kind by its styleType, then the bottom
        assertEquals(
            listOf(
                HomeHotBannerViewHolder::class, HomeButtonViewHolder::class, HomeHot1Big3SmallImageViewHolder::class,
                HomeHotCatalogViewHolder::class, HomeHotDetail4SmallImageViewHolder::class, HomeHotLeaderboardViewHolder::class,
                HomeHotGridViewHolder::class, HomeHotHorScrollViewHolder::class, HomeBottomViewHolder::class
            ),
            adapter.data.map { it::class }
        )
        val texts = shot(main, "home_hot")
        assertTrue(texts.toString(), texts.containsAll(listOf("Hot Picks", "Dragon Tamer's Oath")))
    }

    @Test
    fun historyModuleComesFromRoom() {
        val main = startMain()
        // No history row exists before any reading has been recorded.
        assertFalse(hotAdapter(main).data.any { it is HomeHotHistoryViewHolder })
        // as the reader records it, off the main thread
        Thread {
            DatabaseManager.getDB().getComicDao().insert(
                ComicEntity(101, "Moonlight Academy", uid = Constant.userId, chapterId = "101002", chapterName = "Chapter 2",
                    updateTime = System.currentTimeMillis(), hThumb = server.baseUrl() + "img/hcover/101.png")
            )
            DatabaseManager.getDB().getComicDao().insert(ComicEntity(103, "Neon Blade", uid = "someone else", updateTime = 1))
        }.apply { start(); join() }
        // This event makes Home read the history again and insert its row.
        EventUtils.post(BaseEvent(EventCode.RECORD_HISTORY_SUCCESS, ""))
        val adapter = hotAdapter(main)
        val history = waitFor { adapter.data.filterIsInstance<HomeHotHistoryViewHolder>().firstOrNull() }
        // Only comic 101 belongs to the current user; the row for "someone else" is dropped.
        assertEquals(listOf(101), history.data!!.map { it.id })
        // after the banner and the buttons; another user's history is not shown
        assertEquals(2, adapter.data.indexOf(history))
        val texts = shot(main, "home_history")
        assertTrue(texts.toString(), "Moonlight Academy" in texts)
    }

    @Test
    fun seeMoreOpensFromAModuleAndEndsPaging() {
        val main = startMain()
        val adapter = hotAdapter(main)
        val rv = page(main, 0).requireView().findViewById<RecyclerView>(R.id.rv)!!
        // The first 1Big3Small module; its tv_more opens See More.
        val position = adapter.data.indexOfFirst { it is HomeHot1Big3SmallImageViewHolder }
        rv.scrollToPosition(position)
        val holder = waitFor { rv.findViewHolderForAdapterPosition(position) }
        holder.itemView.findViewById<View>(R.id.tv_more)!!.performClick()
        val more = open(main, SeeMoreActivity::class.java)
        // The module's id, "11", is handed to SeeMoreActivity as the "id" extra.
        assertEquals("11", more.intent.getStringExtra("id"))
        val list = more.binding.rv
        // "heat" holds the six comics: one page shorter than the page size is the last
        assertEquals(6, rvItems(list))
        // With load more off, the list will not ask for a second page.
        assertFalse(loadMoreEnabled(more.binding.sl))
        val texts = shot(more, "see_more")
        assertTrue(texts.toString(), texts.containsAll(listOf("Hot Picks", "Dragon Tamer's Oath")))
    }

    /** A ranking button and a category tile on Home open their screens; a tile preselects its category. */
    private fun openFromHome(main: MainActivity, holderKind: Class<*>, child: Int): RecyclerView {
        val adapter = hotAdapter(main)
        val rv = page(main, 0).requireView().findViewById<RecyclerView>(R.id.rv)!!
        val position = adapter.data.indexOfFirst { holderKind.isInstance(it) }
        rv.scrollToPosition(position)
        val holder = waitFor { rv.findViewHolderForAdapterPosition(position) }
        // Module rows name their inner list either rv or rv_list.
        val inner = (holder.itemView.findViewById<RecyclerView>(R.id.rv) ?: holder.itemView.findViewById(R.id.rv_list))!!
        // Waits for child + 1 items, so the row to tap exists; for example, child 2 needs 3 tiles.
        rvItems(inner, child + 1)
        tap(inner, child)
        return inner
    }

    @Test
    fun categoryTilePreselectsAndFiltersNarrow() {
        val main = startMain()
        // "Browse by Genre" tiles: Romance, Fantasy, Action, Comedy
        val tiles = openFromHome(main, HomeHotCatalogViewHolder::class.java, 2)
        // side by side in one row: the next tile starts where one ends, on screen
        assertTrue(tiles.childCount > 1 && tiles.getChildAt(1).left == tiles.getChildAt(0).right && tiles.getChildAt(1).left < tiles.width)
        val category = open(main, CategoryActivity::class.java)
        val grid = category.binding.rv
        val tags = category.binding.rvCategory.adapter as com.obtario.reader.gpen.mvvm.view.adapter.CategoryTagAdapter
        // Five tags, because index 0 is the "every category" entry ahead of the four genres, which
        // puts Action at index 3, as the tile asked.
        waitUntil { tags.itemCount == 5 && tags.getCheck() == 3 }
        assertEquals("Action", tags.data[3])
        // Action: Dragon Tamer's Oath, Neon Blade, Starlight Detective
        waitUntil { grid.adapter!!.itemCount == 3 }
        shot(category, "category_action")

        // "Free" on top of Action: none of them is free throughout
        tap(category.binding.rvFree, 1)
        // An empty result shows tvNoData.
        waitUntil { grid.adapter!!.itemCount == 0 && category.binding.tvNoData.visibility == View.VISIBLE }
        // back to every category, still free only: Cafe Chaos
        tap(category.binding.rvCategory, 0)
        waitUntil { grid.adapter!!.itemCount == 1 }
        val texts = shot(category, "category_all_free")
        assertTrue(texts.toString(), "Cafe Chaos" in texts)
        // the preselection was consumed
        assertEquals(0, Constant.homeClickCatalogId.value)
    }

    @Test
    fun leaderboardSwitchesRanking() {
        val main = startMain()
        // Button index 1 of the button row opens the leaderboard.
        openFromHome(main, HomeButtonViewHolder::class.java, 1)
        val board = open(main, LeaderboardActivity::class.java)
        val details = board.binding.rvDe.adapter as com.obtario.reader.gpen.mvvm.view.adapter.LeaderboardDetailAdapter
        // At least four rankings, with "Newest" at index 2.
        rvItems(board.binding.rv, 4)
        waitUntil { details.itemCount == 6 }
        assertEquals(listOf("Dragon Tamer's Oath", "Crown of Ashes", "Moonlight Academy"), details.data.take(3).map { it.title })
        shot(board, "leaderboard_popular")

        // "Newest": by the latest chapter's time
        tap(board.binding.rv, 2)
        // The count stays at 6 across the switch, so the wait is on the new order instead.
        waitUntil { details.itemCount == 6 && details.data[1].title == "Moonlight Academy" }
        assertEquals(listOf("Dragon Tamer's Oath", "Moonlight Academy", "Crown of Ashes"), details.data.take(3).map { it.title })
        val texts = shot(board, "leaderboard_newest")
        assertTrue(texts.toString(), texts.containsAll(listOf("Newest", "Moonlight Academy")))

        // a shorter ranking list set after "Newest" was chosen starts on its first ranking
        val rankings = board.binding.rv.adapter as com.obtario.reader.gpen.mvvm.view.adapter.LeaderBoardAdapter
        val first = rankings.data[0] as com.obtario.reader.gpen.mvvm.model.bean.LeaderboardBean
        first.isCheck = false
        // The check had been on index 2, which lies past the end of a one-item list. set() moves
        // it back to 0 and marks that item checked again, even though isCheck was cleared just
        // above.
        rankings.set(listOf(first))
        assertEquals(0, rankings.check)
        assertTrue(first.isCheck)
    }

    @Test
    fun updateListOpensChapterListNewestFirst() {
        val main = startMain()
        // as a deep link asks it: the update page of Home
        EventUtils.post(BaseEvent(EventCode.SWITCH_HOME_UPDATE, 1))
        waitUntil { home(main).binding.vp.currentItem == 1 }
        val list = page(main, 1).requireView().findViewById<RecyclerView>(R.id.rv)!!
        // At least six comics must be listed before the first is tapped.
        rvItems(list, 6)
        shot(main, "home_update")
        // newest first: Dragon Tamer's Oath
        tap(list, 0)
        val chapters = open(main, UpdateChapterListActivity::class.java)
        assertEquals("102", chapters.intent.getStringExtra("comicId"))
        val rows = chapters.binding.rvChapterList.adapter as com.obtario.reader.gpen.mvvm.view.adapter.UpdateChapterListAdapter
        // Ten chapters, listed from chapter_id 102010 down.
        waitUntil { rows.itemCount == 10 }
        assertEquals("102010", rows.data.first().chapter_id)
        // chapters 9 and 10 are early access; two chapters are folded for a user without VIP
        waitUntil { chapters.binding.clCollapse.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chapters.binding.clAdvancedChaptersTips.visibility)
        assertEquals(View.VISIBLE, chapters.binding.clVip.visibility)
        val texts = shot(chapters, "update_chapter_list")
        assertEquals("2 newest episodes unlock when you become VIP", chapters.binding.tvVipCollapse.text.toString())

        // Tapping the folded section opens the VIP page.
        chapters.binding.clCollapse.performClick()
        assertEquals(
            VipActivity::class.java.name,
            shadowOf(chapters).nextStartedActivity.component!!.className
        )
        // The row tap starts the reader at the newest chapter, checked below.
        tap(chapters.binding.rvChapterList, 0)
        val read = shadowOf(chapters).nextStartedActivity
        assertEquals(
            ComicReaderActivity::class.java.name,
            read.component!!.className
        )
        assertEquals("102" to "102010", read.getStringExtra("comicId") to read.getStringExtra("chapterId"))
    }

    @Test
    fun svipChapterTapExplainsSvip() {
        val main = startMain()
        // Selects the update page through its tab, where the earlier test used the event.
        home(main).binding.tl.getTabAt(1)!!.select()
        val list = page(main, 1).requireView().findViewById<RecyclerView>(R.id.rv)!!
        rvItems(list, 6)
        // Neon Blade, whose last chapter only SVIP members may read
        tap(list, 4)
        val chapters = open(main, UpdateChapterListActivity::class.java)
        assertEquals("103", chapters.intent.getStringExtra("comicId"))
        val rows = chapters.binding.rvChapterList
        waitUntil { rows.adapter!!.itemCount == 6 }
        val row = waitFor { rows.findViewHolderForAdapterPosition(0) }.itemView
        // Row 0 is its last chapter, marked "SVIP"; tapping the mark opens a DialogFragment whose
        // texts include the SVIP dialog title.
        assertEquals("SVIP", row.findViewById<android.widget.TextView>(R.id.tv_svip)!!.text.toString())
        row.findViewById<View>(R.id.tv_svip)!!.performClick()
        val dialog = waitFor { chapters.supportFragmentManager.fragments.firstOrNull { it is androidx.fragment.app.DialogFragment } }
        assertTrue(texts(dialog.requireView()).contains(chapters.getString(R.string.update_page_svip_dialog_title)))
    }

    @Test
    fun recommendAndNovelPagesShowTheReplacementsLists() {
        val main = startMain()
        home(main).binding.tl.getTabAt(2)!!.select()
        val recommend = page(main, 2).requireView().findViewById<RecyclerView>(R.id.rv)!!
        // banner, six comics by heat, bottom
        rvItems(recommend, 8)
        assertTrue(shot(main, "home_recommend").contains("Dragon Tamer's Oath"))

        home(main).binding.tl.getTabAt(3)!!.select()
        val novels = page(main, 3).requireView().findViewById<RecyclerView>(R.id.rv)!!
        // At least the three novels checked below.
        rvItems(novels, 3)
        val texts = shot(main, "home_novel")
        assertTrue(texts.toString(), texts.containsAll(listOf("The Lighthouse Letters", "Iron Orchard", "Paper Moons")))
    }

    @Test
    fun bannerTapsRouteByDumpType() {
        val main = startMain()
        val adapter = hotAdapter(main)
        val rv = page(main, 0).requireView().findViewById<RecyclerView>(R.id.rv)!!
        val holder = waitFor { rv.findViewHolderForAdapterPosition(0) }
        // The banner's first child is a ViewPager2, whose own first child is the RecyclerView
        // holding its pages.
        val pager = (holder.itemView.findViewById<ViewGroup>(R.id.banner)!!).getChildAt(0) as ViewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        assertTrue(adapter.data[0] is HomeHotBannerViewHolder)
        // dumpType 1: the comic opens in the reader
        pager.setCurrentItem(0, false)
        tap(pages, 0)
        val read = shadowOf(main).nextStartedActivity
        assertEquals(ComicReaderActivity::class.java.name, read.component!!.className)
        assertEquals("102", read.getStringExtra("comicId"))
        // dumpType 5: the VIP page
        pager.setCurrentItem(2, false)
        tap(pages, 2)
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun headerControlsAndHistoryEventRoute() {
        val main = startMain()
        // The search icon opens SearchActivity.
        home(main).binding.ivSearch.performClick()
        assertEquals(
            com.obtario.reader.gpen.mvvm.view.activity.SearchActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className
        )
        // the floating VIP entry: a tap opens the VIP page
        val icon = home(main).binding.dragView.findViewById<View>(R.id.iv)!!
        val t = SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart, so the draggable view sees a tap rather than
        // a drag.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Advances the main looper's clock by 500 ms, so anything the view posts with a delay in
        // that span has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // the history card of Home's history module posts this: the shelf opens on its history
        EventUtils.post(BaseEvent(EventCode.GO_TO_HISTORY_PAGE, ""))
        // The shelf fragment is found by the tag made from the shelf tab's unchecked icon id, and
        // counts only once it is visible.
        val shelf = waitFor {
            main.supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_shelf_unchecked}")?.takeIf { it.isVisible }
        } as com.obtario.reader.gpen.mvvm.view.fragment.ShelfFragment
        // Tab 1 of the shelf is expected within 3 seconds.
        waitUntil(3000) { shelf.binding.tl.selectedTabPosition == 1 }
        shot(main, "home_to_shelf_history")
    }
}
