/*
 * View helpers for a temporary click block, hiding the keyboard, screen width, status-bar height,
 * and top padding for the status bar.
 */
package com.melvitix.tools.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {

    /**
     * Makes the view unclickable for ms, against repeated taps.
     */
    fun delay(view: View, ms: Long) {
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, ms)
    }

    @JvmName("delayView")
    fun View.delay(ms: Long = 1000L) = delay(this, ms)

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Screen width in pixels.
     */
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the resource is absent, which gives a height of 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun paddingTopByStatusBar(view: View) {
        // The height is added to the current padding, so each call adds it again, e.g. 8 px of
        // padding and a 63 px bar give 71.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + getStatusBarHeight(view.context),
            view.paddingRight,
            view.paddingBottom
        )
    }
}
