/*
 * Progress is a float clamped to 0..max. The track is inset by the thumb radius on both sides, so
 * the thumb stays inside the view at either end. Touch positions map linearly onto that track, and
 * onDraw maps progress back the same way.
 */
package com.melvitix.tools.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider from 0 to max. Dragging calls the changing listener with each new progress,
 * and letting go calls the stop listener. The setters return the view so calls can be chained.
 */
class SeekBarView : View {

    private val density = resources.displayMetrics.density
    /**
     * A round cap extends each line end by half the stroke width, which gives the track rounded
     * ends.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var max = 100f
    private var progress = 0f
    private var onChanging: ((Float) -> Unit)? = null
    private var onStopChange: ((Float) -> Unit)? = null

    private val thumbRadius get() = THUMB_DP * density

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setMax(max: Number): SeekBarView {
        this.max = max.toFloat()
        // A new max re-clamps progress; a negative max clamps it to 0, and a max of 0 or less
        // disables touch.
        progress = progress.coerceIn(0f, this.max.coerceAtLeast(0f))
        invalidate()
        return this
    }

    /**
     * Kept within 0..max.
     */
    fun setProgress(progress: Number): SeekBarView {
        this.progress = progress.toFloat().coerceIn(0f, max.coerceAtLeast(0f))
        invalidate()
        return this
    }

    fun setOnChangingListener(listener: (Float) -> Unit): SeekBarView {
        onChanging = listener
        return this
    }

    fun setOnStopChangeListener(listener: (Float) -> Unit): SeekBarView {
        onStopChange = listener
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; height asks for the thumb diameter plus vertical
        // padding, e.g. 54 px plus padding at density 3.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((2 * thumbRadius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private val trackStart get() = paddingLeft + thumbRadius
    private val trackEnd get() = width - paddingRight - thumbRadius

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on DOWN means the rest of the gesture is not delivered.
        if (!isEnabled || max <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The length is at least 1 px, so a view narrower than two thumb radii never
                // divides by zero.
                val length = (trackEnd - trackStart).coerceAtLeast(1f)
                // E.g. trackStart 27, trackEnd 327, x 177 and max 100 give 150/300 = 0.5, so 50.
                // Touches past either end clamp to 0 or max.
                val value = ((event.x - trackStart) / length).coerceIn(0f, 1f) * max
                if (value != progress) {
                    progress = value
                    invalidate()
                    onChanging?.invoke(progress)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Called on every release or cancel with the current progress, even when the drag
                // changed nothing.
                onStopChange?.invoke(progress)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val fraction = if (max > 0f) progress / max else 0f
        val x = trackStart + (trackEnd - trackStart) * fraction
        paint.strokeWidth = TRACK_DP * density
        paint.color = TRACK_COLOR
        canvas.drawLine(trackStart, cy, trackEnd, cy, paint)
        paint.color = PROGRESS_COLOR
        canvas.drawLine(trackStart, cy, x, cy, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(x, cy, thumbRadius, paint)
        paint.color = PROGRESS_COLOR
        canvas.drawCircle(x, cy, thumbRadius / 2, paint)
    }

    private companion object {
        const val THUMB_DP = 9f
        const val TRACK_DP = 3f
        const val TRACK_COLOR = 0xFFE5E5E5.toInt()
        const val PROGRESS_COLOR = 0xFFFF468D.toInt()
    }
}
