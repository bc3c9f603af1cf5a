/*
 * Converts between dp and px with the system display density, e.g. 2 dp at density 3 is 6 px.
 */
package com.melvitix.tools.utils

import android.content.res.Resources

object SizeUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun getPx(dp: Float): Float = dp * density

    fun getPx(dp: Int): Float = dp * density

    fun getDp(px: Int): Float = px / density

    val Float.px: Float
        @JvmName("pxOf") get() = getPx(this)
}
