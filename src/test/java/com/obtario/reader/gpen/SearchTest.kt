/*
 * Covers SearchActivity as reached from Home: the launcher starts MainActivity, and Home's search
 * icon starts the search page. Each test gets a new StubServer, and the saved "searchHistory"
 * preference is removed first. Searches are made by setting the text field and firing the IME
 * search action. Results, empty-result recommendations and history tags are then checked through
 * the views' visibility and adapter data. One test restarts the server on a modified copy of its
 * data directory to get a catalogue large enough to page, and points the app at it through the
 * api.base.url system property.
 */
package com.obtario.reader.gpen

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonParser
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.SearchActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.adapter.SearchComicAdapter
import com.melvitix.tools.utils.SharedPreferencesUtils
import com.melvitix.tools.widget.nestedscrolling.SpringLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.nio.file.Files
import java.nio.file.Path

/** Search, opened from Home's search icon, against the replacement server. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest {
    /**
     * A var, because the paging test replaces it with a server over a modified data copy. tearDown
     * then stops whichever server is current.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
        // Clearing the key makes every test start with no history tags.
        SharedPreferencesUtils.remove("searchHistory")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Consumes the next recorded started-activity intent.
     */
    private fun nextStarted(): Intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Launcher, Main, then Home's search icon; the search page once its hot grid has come. */
    private fun openSearch(): SearchActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // LauncherActivity must start MainActivity by itself; its intent builds Main, and the
        // launcher is then finished.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        launcher.finish()
        waitFor { main.findViewById<View>(R.id.iv_search) }.performClick()
        val intent = nextStarted()
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // Only returns after the hot list has items, the state every test starts from.
        waitUntil { search.binding.rvHot.adapter!!.itemCount > 0 }
        return search
    }

    private fun SearchActivity.search(words: String) {
        binding.etSearch.setText(words)
        // Fires the same editor action as the keyboard's search key, so the activity's own
        // listener runs the search.
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** A pull past the spring threshold, as a finger drags the list. */
    private fun drag(sl: SpringLayout, dy: Float) {
        val t = SystemClock.uptimeMillis()
        val x = sl.width / 2f
        val y = sl.height / 2f
        // The events share downTime t. Ten moves follow, 10 ms apart, then an up at 120 ms.
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Each move goes a tenth of dy further; with dy = -600, the fifth move is 300 px above the
        // start.
        for (i in 1..10) sl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0))
        sl.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0))
    }

    /**
     * Takes the last DialogFragment on the activity, which need not be showing yet, and clicks its
     * tv_left button.
     */
    private fun confirmDialog(search: SearchActivity) =
        waitFor { search.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull() }
            .requireView().findViewById<View>(R.id.tv_left)!!.performClick()

    @Test
    fun searchFindsTitlesPagesAndOpensTheReader() {
        // 36 more titles with "Tale" make a second page at the page size of 30
        val data = Files.createTempDirectory("search-data")
        // Works on a temporary copy, so the shared stub data files are never changed.
        Files.list(Path.of("stubs/server/data")).forEach { Files.copy(it, data.resolve(it.fileName)) }
        val catalogue = JsonParser.parseString(Files.readString(data.resolve("catalogue.json"))).asJsonObject
        val comics = catalogue.getAsJsonArray("comics")
        val seed = comics[0].asJsonObject
        // Clones the first comic 36 times with ids 301 to 336 and titles "Tale 1" to "Tale 36".
        for (n in 1..36) comics.add(seed.deepCopy().apply { addProperty("id", 300 + n); addProperty("title", "Tale $n") })
        Files.writeString(data.resolve("catalogue.json"), catalogue.toString())
        server.stop()
        // The old server is stopped and a new one is started over the copy. Its address is set as
        // api.base.url before the app is opened, so the app talks to this server.
        server = StubServer(data).also { it.start(0) }
        System.setProperty("api.base.url", server.baseUrl())

        val search = openSearch()
        shot(search, "search_default")
        search.search("tale")
        val rv = search.binding.rv
        // The first page holds 30 results; the pull further down brings the other 6, for 36 in
        // all.
        waitUntil { rv.adapter!!.itemCount == 30 }
        assertEquals(View.VISIBLE, search.binding.sl.visibility)
        assertEquals(View.GONE, search.binding.slHot.visibility)
        // The search word is saved lower-case as it was typed, and becomes the only history tag.
        assertEquals(listOf("tale"), search.binding.tag.tags.map { it.content })
        val texts = shot(search, "search_results")
        assertTrue(texts.toString(), texts.any { it.startsWith("Tale") })

        rv.scrollToPosition(29)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Pulls the list upward from its last item, past the spring's threshold, to load the next
        // page.
        drag(search.binding.sl, -600f)
        waitUntil { rv.adapter!!.itemCount == 36 }

        rv.scrollToPosition(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        waitFor { rv.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.cl)!!.performClick()
        val first = (rv.adapter as SearchComicAdapter).data[0]
        val reader = nextStarted()
        assertEquals(ComicReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(first.id.toString(), reader.getStringExtra("comicId"))
        // The reader is opened at the comic's first chapter, its id followed by "001".
        assertEquals("${first.id}001", reader.getStringExtra("chapterId"))
        assertEquals("searchSuccess", reader.getStringExtra("from"))
    }

    @Test
    fun noResultsShowsRecommendationsThatOpenTheReader() {
        val search = openSearch()
        search.search("zzzz")
        val rvNull = search.binding.rvNull
        // An unmatched keyword fills the recommendation list; the results and hot lists are both
        // hidden.
        waitUntil { rvNull.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, search.binding.clNull.visibility)
        assertEquals(View.GONE, search.binding.sl.visibility)
        assertEquals(View.GONE, search.binding.slHot.visibility)
        shot(search, "search_empty")
        waitFor { rvNull.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.cl)!!.performClick()
        val reader = nextStarted()
        assertEquals(ComicReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("searchNull", reader.getStringExtra("from"))
    }

    @Test
    fun historyIsKeptSearchedAgainAndCleared() {
        var search = openSearch()
        search.search("neon")
        waitUntil { search.binding.rv.adapter!!.itemCount == 1 }
        search.search("cafe")
        // The adapter must hold exactly the one matching comic.
        waitUntil { (search.binding.rv.adapter as SearchComicAdapter).data.singleOrNull()?.title == "Cafe Chaos" }
        // Clearing the field brings back the hot list.
        search.binding.ivClearSearch.performClick()
        assertEquals("", search.binding.etSearch.text.toString())
        assertEquals(View.VISIBLE, search.binding.slHot.visibility)
        search.binding.tvCancel.performClick()
        assertTrue(search.isFinishing)

        // a new visit reads the history back, newest first; a tag searches again and moves first
        search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val tag = search.binding.tag
        assertEquals(listOf("cafe", "neon"), tag.tags.map { it.content })
        assertEquals(View.VISIBLE, search.binding.groupDefult.visibility)
        shot(search, "search_history")
        // Tag 1 is "neon". Clicking it copies the word into the field, searches again and moves
        // the tag to the front.
        tag.getChildAt(1).performClick()
        assertEquals("neon", search.binding.etSearch.text.toString())
        waitUntil { (search.binding.rv.adapter as SearchComicAdapter).data.singleOrNull()?.title == "Neon Blade" }
        assertEquals(listOf("neon", "cafe"), tag.tags.map { it.content })

        search.binding.ivClearSearch.performClick()
        search.binding.ivDeleteHistory.performClick()
        // Confirms deletion through the dialog's left button. The tags, the history group and the
        // stored preference must all be gone.
        confirmDialog(search)
        assertTrue(tag.tags.isEmpty())
        assertEquals(View.GONE, search.binding.groupDefult.visibility)
        assertNull(SharedPreferencesUtils.getString("searchHistory"))
    }

    @Test
    fun emptyKeywordSearchesNothing() {
        val search = openSearch()
        search.search("")
        // Sleeps 300 ms of real time and then drains the main looper, so a search request, if one
        // were started, would have time to reach the server.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No request ever arrived at the server's search endpoint, and the empty keyword was not
        // added to the history.
        assertNull(server.headersOf("search"))
        assertTrue(search.binding.tag.tags.isEmpty())
        assertEquals(View.VISIBLE, search.binding.slHot.visibility)
        assertEquals(View.GONE, search.binding.sl.visibility)
        assertEquals(View.GONE, search.binding.ivClearSearch.visibility)
    }
}
