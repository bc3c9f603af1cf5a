package com.melvitix.tools.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.melvitix.tools.BaseApplication

/**
 * Short toast from any thread; empty text shows nothing.
 */
fun toast(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    val show = { Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}
