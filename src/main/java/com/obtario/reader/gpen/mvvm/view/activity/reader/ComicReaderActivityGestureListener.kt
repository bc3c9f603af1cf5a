package com.obtario.reader.gpen.mvvm.view.activity.reader

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Claims a gesture only while clBottom rests at translationY 0. Any scroll in that state closes
 * the panel through the helper.
 */
class ComicReaderActivityGestureListener(
    private val activity: ComicReaderActivity,
    private val comicViewController: ComicViewNewHelper
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        return activity.binding.controller.clBottom.translationY == 0f
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (activity.binding.controller.clBottom.translationY == 0f) {
            comicViewController.closePanel()
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
