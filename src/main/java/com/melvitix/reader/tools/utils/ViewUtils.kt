/*
 * Forwards getStatusBarHeight to the ViewUtils object in com.melvitix.tools.utils.
 */
package com.melvitix.reader.tools.utils

import android.content.Context

object ViewUtils {

    fun getStatusBarHeight(context: Context): Int = com.melvitix.tools.utils.ViewUtils.getStatusBarHeight(context)
}
