package com.obtario.reader.gpen.mvvm.view.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

/**
 * A row of page dots; the selected dot slides between dots as the pages scroll. The setters return
 * the view so calls can be chained.
 */
class IndicatorDotView : View {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val dotGap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var color = Color.LTGRAY
    private var selectColor = Color.DKGRAY
    private var count = 0
    private var gravity = Gravity.CENTER_HORIZONTAL

    /**
     * Selected dot position, fractional while scrolling between two dots.
     */
    private var current = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setColor(color: Int): IndicatorDotView {
        this.color = color
        invalidate()
        return this
    }

    fun setSelectColor(color: Int): IndicatorDotView {
        selectColor = color
        invalidate()
        return this
    }

    fun setCount(count: Int): IndicatorDotView {
        this.count = count
        requestLayout()
        invalidate()
        return this
    }

    fun setCurrent(current: Int): IndicatorDotView {
        this.current = current.toFloat()
        invalidate()
        return this
    }

    /**
     * Horizontal placement of the row, as android.view.Gravity: start, center (1) or end.
     */
    fun setGravity(gravity: Int): IndicatorDotView {
        this.gravity = gravity
        invalidate()
        return this
    }

    fun onPrepared(count: Int) {
        this.count = count
        current = 0f
        requestLayout()
        invalidate()
    }

    /**
     * Movement from dot right to dot left; offset is the share still at right (1 there, 0 at left).
     */
    fun onScrolled(right: Int, left: Int, offset: Float) {
        current = left + (right - left) * offset
        invalidate()
    }

    /**
     * As ViewPager2 reports it: offset is the way from position to the next page.
     */
    fun onScrolled(position: Int, offset: Float, offsetPixels: Int) {
        current = position + offset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rowWidth = (count * dotSize + (count - 1).coerceAtLeast(0) * dotGap).toInt()
        setMeasuredDimension(
            resolveSize(rowWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((dotSize).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (count <= 0) return
        val rowWidth = count * dotSize + (count - 1) * dotGap
        val space = width - paddingLeft - paddingRight - rowWidth
        val start = paddingLeft + when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> 0f
            Gravity.RIGHT -> space
            else -> space / 2
        }
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val r = dotSize / 2
        paint.color = color
        for (i in 0 until count) {
            canvas.drawCircle(start + r + i * (dotSize + dotGap), cy, r, paint)
        }
        paint.color = selectColor
        val selected = current.coerceIn(0f, (count - 1).toFloat())
        canvas.drawCircle(start + r + selected * (dotSize + dotGap), cy, r, paint)
    }
}
