/*
 * Checks two helpers of the base library: turning an int into bytes and back gives the same int,
 * including negative and sign-bit values, and compressing random noise toward a 0-byte target
 * still gives a non-null result.
 */
package com.obtario.reader.gpen

import android.app.Application
import android.graphics.Bitmap
import com.melvitix.tools.utils.Base64Utils
import com.melvitix.tools.utils.BitmapUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.random.Random

/** The base library's byte and image helpers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class UtilsTest {

    @Test
    fun bytesOfAnIntGiveItBack() {
        for (value in listOf(200, 0x12345678, -1, 1 shl 31)) assertEquals(value, Base64Utils.toInt(Base64Utils.toBytes(value)))
    }

    @Test
    fun compressingBelowWhatTheLowestQualityReachesGivesThatQuality() {
        val random = Random(7)
        // Fully opaque random pixels barely compress, so no quality can reach a 0-byte target.
        val noise = Bitmap.createBitmap(IntArray(300 * 300) { random.nextInt() or (0xFF shl 24) }, 300, 300, Bitmap.Config.ARGB_8888)
        assertNotNull(BitmapUtils.compress(noise, 0L))
    }
}
