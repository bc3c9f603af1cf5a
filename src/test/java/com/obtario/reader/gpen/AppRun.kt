package com.obtario.reader.gpen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.Config
import com.melvitix.tools.utils.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.io.File
import java.io.FileOutputStream

/** The replacement server on a free port of 127.0.0.1, with the app pointed at it; state as after a fresh install. */
fun startBackend(): StubServer {
    val server = StubServer("stubs/server/data")
    server.start(0)
    System.setProperty("api.base.url", server.baseUrl())
    System.setProperty("pay.base.url", server.baseUrl())
    Constant.user = null
    Constant.userId = ""
    Constant.token = ""
    Constant.config = Config()
    // activities of an earlier test in this sandbox are not live in this one
    while (true) ActivityUtils.onDestroyed(ActivityUtils.currentActivity ?: break)
    // and their screens, still subscribed to the default bus, do not take this test's events
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    return server
}

/** Runs the main looper until [value] gives non-null, while the app's network calls go on in their threads. */
fun <T> waitFor(millis: Long = 20000, value: () -> T?): T {
    val end = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun waitUntil(millis: Long = 20000, condition: () -> Boolean) = waitFor(millis) { if (condition()) true else null }

/** Writes a PNG of the activity's window under target/screens and returns the texts it shows. */
fun shot(activity: Activity, name: String): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    return shot(activity.window.decorView, name)
}

/** A PNG of a dialog's window (shot() draws only the activity's) and the texts it shows. */
fun shotDialog(dialog: DialogFragment, name: String): List<String> {
    val root = dialog.dialog!!.window!!.decorView
    waitUntil { root.width > 0 }
    return shot(root, name)
}

private fun shot(root: View, name: String): List<String> {
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File(System.getProperty("screens.dir", "target/screens"), "$name.png")
    file.parentFile!!.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val texts = texts(root)
    println("SCREEN $name -> ${file.path}: $texts")
    return texts
}

fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
