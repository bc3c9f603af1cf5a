/*
 * Bitmap helpers that decode from a resource or Base64, scale to a longest side or to given
 * dimensions, and re-encode as JPEG. Other helpers lower JPEG quality until the output fits a size
 * limit, redraw onto a white RGB_565 canvas, or turn a bitmap into JPEG bytes. Each returns a new
 * Bitmap or array. Only bmpToByteArray recycles its input, and only when needRecycle is true.
 */
package com.melvitix.tools.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * 位图工具
 */
object BitmapUtils {
    fun create(context: Context, id: Int): Bitmap {
        return BitmapFactory.decodeResource(context.resources, id)
    }

    fun scale(b: Bitmap, dst: Int): Bitmap? {
        if (dst > 0) {
            val w = b.width
            val h = b.height

            val width: Int
            val height: Int

            // The longer side becomes dst and the aspect ratio is kept. For 400x200 with dst 100,
            // width is 100 and height is 200/(400/100)=50. A square image takes the else branch
            // and ends at dst x dst.
            if (w > h) {
                width = dst
                height = (h / (w * 1.0 / dst)).toInt()
            } else {
                height = dst
                width = (w / (h * 1.0 / dst)).toInt()
            }
            return Bitmap.createScaledBitmap(b, width, height, true)
        }
        return null
    }

    fun scale(b: Bitmap, w: Int, h: Int): Bitmap? {
        if (w <= 0 && h <= 0) {
            return null
        }
        val iw = b.width
        val ih = b.height

        var width = w
        var height = h
        // A zero dimension is derived from the other one. For a 400x200 image with w=0 and h=100,
        // width becomes 400/200*100=200.
        if (w == 0) {
            width = (iw * 1.0f / ih * h).toInt()
        } else if (h == 0) {
            height = (ih * 1.0f / iw * w).toInt()
        }
        return Bitmap.createScaledBitmap(b, width, height, true)
    }

    fun base64ToBitmap(base64Data: String): Bitmap {
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun compress(bitmap: Bitmap, sizeLimit: Long): Bitmap? {
        val output = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        // 循环判断如果压缩后图片是否大于?kb,大于继续压缩
        while (output.toByteArray().size / 1024 > sizeLimit && quality >= 0) {
            // 重置output即清空output
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
            quality -= 10
        }
        val input = ByteArrayInputStream(output.toByteArray())
        // Decoding the JPEG bytes yields a new bitmap with no alpha channel.
        return BitmapFactory.decodeStream(input, null, null)
    }

    fun compress(bitmap: Bitmap, dst: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val width: Int
        val height: Int
        if (w >= h) {
            width = dst
            height = (h / (w * 1.0 / dst)).toInt()
        } else {
            height = dst
            width = (w / (h * 1.0 / dst)).toInt()
        }

        // RGB_565 has no alpha, so the white fill shows where the source is transparent. The whole
        // source rect is drawn scaled into the target size, which is computed as in scale(b, dst).
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)

        canvas.drawBitmap(bitmap, Rect(0, 0, w, h), Rect(0, 0, width, height), null)
        return result
    }

    /**
     * 把位图转换成字节数组.
     * @param bmp Bitmap
     * @param needRecycle 是否回收Bitmap
     * @return 字节数组
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // Compression runs before the optional recycle because compress needs the pixels. The
        // result is JPEG at quality 100, so any transparency is lost.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
