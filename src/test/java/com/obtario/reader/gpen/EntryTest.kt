/*
 * Drives the app through its entry points under Robolectric: deep links, the update prompt, the
 * launcher shortcut, the splash and the ad service bind, each against a StubServer that
 * startBackend starts fresh for every test. Robolectric does not carry out startActivity calls; it
 * queues their intents, so started() drains that queue until an intent for the wanted class turns
 * up, and startedOrNull() confirms that nothing else was queued. Every activity is built through
 * open(), which records its controller. closeAll() ends those controllers, newest first, between
 * the phases of a test and again in tearDown. startApp() plays a cold start: it builds
 * LauncherActivity, then builds MainActivity from the intent the launcher queued.
 */
package com.obtario.reader.gpen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.gson.JsonParser
import com.obtario.reader.gpen.app.service.AdService
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.Config as AppConfig
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.LeaderboardActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import com.obtario.reader.gpen.mvvm.view.activity.ReadHotRankActivity
import com.obtario.reader.gpen.mvvm.view.activity.ShortcutLauncher
import com.obtario.reader.gpen.mvvm.view.activity.SplashRotationActivity
import com.obtario.reader.gpen.mvvm.view.activity.reader.ComicReaderActivity
import com.obtario.reader.gpen.mvvm.view.fragment.HomeFragment
import com.obtario.reader.gpen.mvvm.view.widget.dialog.UpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.io.File

/** Issue 12: deep links, the update dialog, the shortcut and the splash, each from how Android starts the app. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EntryTest {
    /**
     * A fresh directory for each test, deleted afterwards, into which backendWithVersion copies
     * and edits the server data.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Replaced by backendWithVersion partway through a test, so tearDown stops whichever server is
     * current at the end.
     */
    private lateinit var server: StubServer
    /**
     * Every controller built by open(), in creation order, so closeAll can walk the list
     * backwards.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // startBackend also clears the stored user, token and config, ends live activities and
        // drops the default event bus, so each test begins as after a fresh install.
        server = startBackend()
    }

    @After
    fun tearDown() {
        closeAll()
        server.stop()
    }

    private fun closeAll() {
        // runCatching swallows a lifecycle step that throws, so one failing controller does not
        // leave the later ones open.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Cleared so that a later closeAll, or tearDown after one, does not drive the same
        // controllers a second time.
        controllers.clear()
    }

    /**
     * setup() runs create, start, postCreate, resume and visible; with a null intent Robolectric
     * supplies a default one.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /**
     * Removes and returns the oldest intent queued by any startActivity call in the application,
     * or null once the queue is empty.
     */
    private fun startedOrNull(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Intents for other classes are drained and dropped on the way. For example, a queue holding
     * [ReadHotRankActivity, LeaderboardActivity] yields the second when cls is
     * LeaderboardActivity. waitFor idles the main looper between tries, so launches posted from
     * network callbacks can still arrive; it fails with "timed out" after 20 seconds.
     */
    private fun started(cls: Class<*>): Intent = waitFor { generateSequence { startedOrNull() }.firstOrNull { it.component?.className == cls.name } }

    /** Android starting LauncherActivity (with [intent], e.g. a link), then the MainActivity it starts. */
    private fun startApp(intent: Intent? = null): MainActivity {
        open(LauncherActivity::class.java, intent)
        // MainActivity exists only because the test builds it from the intent LauncherActivity
        // queued, as Android would start it.
        val main = open(MainActivity::class.java, started(MainActivity::class.java))
        // Returns only once binding.cbn has children, so no test starts before that view is filled
        // in.
        waitUntil { main.binding.cbn.childCount > 0 }
        return main
    }

    /**
     * Extra parameters follow the path with '&', as in "comicRead&comicId=101&chapterId=101002",
     * which Uri.parse splits into path=comicRead, comicId=101 and chapterId=101002.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("gpenreader://open?path=$path"))

    /**
     * Looks up the Home page by the tag made from the comic tab's unchecked icon id; the cast
     * throws if that tab was never added.
     */
    private fun MainActivity.homePage() = supportFragmentManager.findFragmentByTag("tab_${R.mipmap.icon_nav_comic_uncheck}") as HomeFragment

    @Test
    fun deepLinksActWhileMainExists() {
        val main = startApp()
        // count() drains the intents queued during startup, so later checks see only what the
        // links start.
        generateSequence { startedOrNull() }.count()

        // With MainActivity alive, the link is acted on at once and the new LauncherActivity
        // finishes itself.
        val launcher = open(LauncherActivity::class.java, link("homeRank"))
        started(LeaderboardActivity::class.java)
        assertTrue(launcher.isFinishing)

        open(LauncherActivity::class.java, link("readRank"))
        assertEquals("deepLink", started(ReadHotRankActivity::class.java).getStringExtra("from"))

        open(LauncherActivity::class.java, link("video"))
        // "video" selects the navigation entry at index 2.
        assertEquals(2, main.navigationAdapter.selectedPosition)

        open(LauncherActivity::class.java, link("homeUpdate"))
        assertEquals(0, main.navigationAdapter.selectedPosition)
        // The Home pager moves to its second page after the tab switch, so that move is waited
        // for.
        waitUntil { main.homePage().binding.vp.currentItem == 1 }

        open(LauncherActivity::class.java, link("comicRead&comicId=101&chapterId=101002"))
        val read = started(ComicReaderActivity::class.java)
        assertEquals("101", read.getStringExtra("comicId"))
        assertEquals("101002", read.getStringExtra("chapterId"))
        // A link without both ids, or with an unknown path, opens nothing.
        open(LauncherActivity::class.java, link("comicRead&comicId=101"))
        open(LauncherActivity::class.java, link("nowhere"))
        // Checks that neither of the two links above queued an intent.
        assertNull(startedOrNull())
    }

    @Test
    fun deepLinksReplayOnceMainStarts() {
        // Here the link reaches LauncherActivity before any MainActivity exists, and the target is
        // acted on once MainActivity starts; closeAll between rounds brings each one back to that
        // state.
        var main = startApp(link("comicRead&comicId=102&chapterId=102001"))
        assertEquals("102", started(ComicReaderActivity::class.java).getStringExtra("comicId"))
        closeAll()

        startApp(link("readRank"))
        started(ReadHotRankActivity::class.java)
        closeAll()

        startApp(link("homeRank"))
        started(LeaderboardActivity::class.java)
        closeAll()

        main = startApp(link("video"))
        assertEquals(2, main.navigationAdapter.selectedPosition)
        // The trailer title comes from the server, so it appears only after the video page has
        // loaded.
        waitUntil { texts(main.window.decorView).contains("Moonlight Academy trailer") }
        shot(main, "deeplink_video")
        closeAll()

        main = startApp(link("homeUpdate"))
        assertEquals(0, main.navigationAdapter.selectedPosition)
        waitUntil { main.homePage().binding.vp.currentItem == 1 }
        closeAll()

        // Each stored target fires once: a plain start afterwards stays on the home page.
        main = startApp()
        assertEquals(0, main.homePage().binding.vp.currentItem)
        // Drains the queue and fails on any intent other than one for MainActivity.
        assertNull(generateSequence { startedOrNull() }.firstOrNull { it.component?.className != MainActivity::class.java.name })
    }

    /** The replacement server with its config's version set to [name] and update [type]. */
    private fun backendWithVersion(name: String, type: Int) {
        // The running server is stopped before a new one is started on another free port from the
        // edited copy.
        server.stop()
        val dir = tmp.newFolder()
        // Copies the top-level entries of the data directory, found relative to the working
        // directory.
        File("stubs/server/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
        val file = File(dir, "config.json")
        val config = JsonParser.parseString(file.readText()).asJsonObject
        // config.json must hold a "version" object. Its title becomes, for example, "Version
        // 9.0.0", which the test then reads back from the dialog.
        config.getAsJsonObject("version").apply {
            addProperty("versionName", name)
            addProperty("type", type)
            addProperty("title", "Version $name")
        }
        file.writeText(config.toString())
        server = StubServer(dir.toPath()).also { it.start(0) }
        System.setProperty("api.base.url", server.baseUrl())
        // Reset to a fresh AppConfig, as startBackend does.
        Constant.config = AppConfig()
    }

    /**
     * The first UpdateDialog attached to this activity's fragment manager, or null when no prompt
     * was shown.
     */
    private fun MainActivity.updateDialog() = supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull()

    @Test
    fun updateDialogShownForcedAndThrottled() {
        // The replacement's own config names this app's version: no dialog.
        assertNull(startApp().updateDialog())
        closeAll()

        // Type 1 gives a cancelable dialog with tvNotUpgrade visible, as checked below.
        backendWithVersion("9.0.0", 1)
        var dialog = startApp().updateDialog()!!
        assertEquals("Version 9.0.0", dialog.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.tvNotUpgrade.visibility)
        assertTrue(dialog.isCancelable)
        closeAll()
        // A prompt shows at most once a day.
        assertNull(startApp().updateDialog())
        closeAll()

        // Type 2 brings the dialog back on the same day, past the once-a-day limit. It is then not
        // cancelable and hides tvNotUpgrade.
        backendWithVersion("9.0.0", 2)
        val main = startApp()
        dialog = main.updateDialog()!!
        assertFalse(dialog.isCancelable)
        assertEquals(View.VISIBLE, dialog.binding.tvUpgrade.visibility)
        assertEquals(View.GONE, dialog.binding.tvNotUpgrade.visibility)

        // The package comes from the replacement and is handed to the installer; a forced update stays open.
        dialog.binding.tvUpgrade.performClick()
        // Drains queued intents until one has ACTION_VIEW, dropping any others; it is queued only
        // after the download finishes.
        val install = waitFor { generateSequence { startedOrNull() }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        // The standard MIME type of an Android package.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(View.VISIBLE, dialog.binding.copy.visibility)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun shortcutAndSplashStartTheAppsScreens() {
        // The launcher shortcut (res/xml/shortcuts.xml) opens ShortcutLauncher with its "shortcut" extra.
        val shortcut = open(ShortcutLauncher::class.java, Intent().putExtra("shortcut", "open"))
        started(LauncherActivity::class.java)
        assertTrue(shortcut.isFinishing)
        // Without the "shortcut" extra, ShortcutLauncher queues nothing.
        open(ShortcutLauncher::class.java)
        assertNull(startedOrNull())

        // With no MainActivity alive, the splash starts one and finishes itself.
        val splash = open(SplashRotationActivity::class.java)
        started(MainActivity::class.java)
        assertTrue(splash.isFinishing)

        // With the main screen there, the splash only closes.
        startApp()
        // Drains the intents from startApp, so the check below sees only what the second splash
        // does.
        generateSequence { startedOrNull() }.count()
        assertTrue(open(SplashRotationActivity::class.java).isFinishing)
        assertNull(startedOrNull())
    }

    @Test
    fun adServiceBoundByMainReceivesItsBroadcast() {
        val main = startApp()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Exactly one bound connection, the one MainActivity made.
        assertEquals(1, app.boundServiceConnections.size)
        // What Android does for MainActivity's bind: creates AdService and asks it for its binder.
        val service = Robolectric.buildService(AdService::class.java, Intent(main, AdService::class.java)).create().bind()
        assertTrue(Constant.adServiceStatus)
        assertTrue(app.hasReceiverForIntent(Intent(Constant.AdAtion)))
        service.destroy()
        // Destroying the service clears the status flag and unregisters the receiver for
        // Constant.AdAtion.
        assertFalse(Constant.adServiceStatus)
        assertFalse(app.hasReceiverForIntent(Intent(Constant.AdAtion)))
    }
}
