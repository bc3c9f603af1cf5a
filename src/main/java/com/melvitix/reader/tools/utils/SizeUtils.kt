/*
 * Forwards getPx to the SizeUtils object in com.melvitix.tools.utils.
 */
package com.melvitix.reader.tools.utils

object SizeUtils {

    fun getPx(dp: Float): Float = com.melvitix.tools.utils.SizeUtils.getPx(dp)
}
