/*
 * Debug logs under the default tag, a given tag, or a receiver-string tag.
 */
package com.melvitix.tools.utils

import android.util.Log

private const val TAG = "melvitix"

fun log(msg: String) {
    Log.d(TAG, msg)
}

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}

@JvmName("logWithTag")
fun String.log(msg: String) {
    Log.d(this, msg)
}
