/*
 * Runs the app's start under Robolectric against the server from startBackend: LauncherActivity
 * gets a token and starts MainActivity, and the test feeds that Intent to a real MainActivity to
 * check its bottom bar. It also checks the headers sent to the server and set on the payment
 * requester, and that a stored token is kept when the server cannot be reached.
 */
package com.obtario.reader.gpen

import android.widget.TextView
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.view.activity.LauncherActivity
import com.obtario.reader.gpen.mvvm.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.synovo.pay.SynoVoPay
import stub.server.StubServer

/** The app's start, as the README's start command runs it: App, LauncherActivity, MainActivity. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startBackend()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun launcherLeadsToMainWithItsBottomBar() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shot(launcher, "launcher")
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue("tourist token from the server", Constant.token.isNotEmpty())
        assertTrue(launcher.isFinishing)
        // The server's header map is read here with lower-case names, while the payment
        // requester's keeps applicationId as written.
        val headers = server.headersOf("about/config")
        assertEquals("com.obtario.reader.gpen", headers["applicationid"])
        assertEquals("37", headers["versioncode"])
        assertEquals("com.obtario.reader.gpen", SynoVoPay.httpRequester.requestHeaders["applicationId"])

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val bar = main.binding.cbn
        // Titles are read by child index, so every adapter entry must be attached first.
        waitUntil { bar.childCount > 0 && bar.childCount == bar.adapter!!.itemCount }
        val titles = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.tv)!!.text.toString() }
        // the replacement's config turns welfare on, which adds the video tab before the last
        assertEquals(1, Constant.config.welfare)
        assertEquals(listOf("Home", "Shelf", "Video", "Me"), titles)
        shot(main, "main_home")

        // The home list request must carry the token the launcher obtained.
        assertEquals(Constant.token, waitFor { server.headersOf("home/get-list") }["token"])

        bar.getChildAt(3).performClick()
        // Selection is checked right after the click, without waiting.
        assertEquals(3, main.navigationAdapter.selectedPosition)
        shot(main, "main_my")
    }

    @Test
    fun aStoredUserIsKeptWhenTheServerCannotBeReached() {
        // The first launch stores a user; clearing the in-memory token and user, then stopping the
        // server, leaves the second launch only what was stored.
        val first = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { shadowOf(first).nextStartedActivity }
        val token = Constant.token
        Constant.user = null
        Constant.token = ""
        server.stop()

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The token comes back unchanged from storage rather than from the server.
        assertEquals(token, Constant.token)
    }
}
