/*
 * A ConstraintLayout that hands each touch event to disTouchEvent and always reports it consumed.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class MyConstraintLayout: ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    var disTouchEvent: ((ev: MotionEvent?) -> Unit)? = null
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        disTouchEvent?.invoke(ev)
        // Since super is never called, no child ever receives touches.
        return true
    }
}
