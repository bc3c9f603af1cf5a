/*
 * Debug-level logcat helpers; the one-argument form logs under a fixed tag.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import android.util.Log

private const val TAG = "reader"

fun log(msg: String) {
    Log.d(TAG, msg)
}

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}
