/*
 * Draws a pill-shaped track inside the padding and, over it, a fill whose width follows the 0..100
 * position set from code.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A rounded horizontal bar filled to a percentage.
 */
class ProgressView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    private var position = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * position is the filled percentage, kept within 0..100.
     */
    fun setPosition(position: Int) {
        this.position = position.coerceIn(0, 100)
        // invalidate makes onDraw run again with the new value.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Using half the content height as the corner radius gives round ends.
        val r = (bottom - top) / 2
        rectF.set(left, top, right, bottom)
        paint.color = TRACK_COLOR
        canvas.drawRoundRect(rectF, r, r, paint)
        // At 0 only the track is drawn.
        if (position > 0) {
            // E.g. with a content width of 200 px at position 30, the fill ends 60 px after left.
            rectF.right = left + (right - left) * position / 100f
            paint.color = PROGRESS_COLOR
            canvas.drawRoundRect(rectF, r, r, paint)
        }
    }

    private companion object {
        const val TRACK_COLOR = 0xFFEEEEEE.toInt()
        const val PROGRESS_COLOR = 0xFFFF468D.toInt()
    }
}
