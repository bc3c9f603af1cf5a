/*
 * Keeps the checked state apart from fraction, the drawn thumb position. A tap sets the state at
 * once and animates fraction there over 200 ms, while setChecked(Boolean) jumps it directly.
 * onDraw takes the track colour and thumb place from fraction alone.
 */
package com.melvitix.tools.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An on/off switch: a pill track with a round thumb. A tap toggles it and calls the listener;
 * setChecked only shows the state.
 */
class SwitchView : View {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectF = RectF()
    private var checked = false
    private var onCheckedChanged: ((Boolean) -> Unit)? = null

    /**
     * Thumb position, 0 at the off end and 1 at the on end.
     */
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        isClickable = true
        // The listener runs right after the animation starts, with the new state, not when the
        // thumb arrives.
        setOnClickListener {
            setChecked(!checked, true)
            onCheckedChanged?.invoke(checked)
        }
    }

    fun setChecked(checked: Boolean) {
        setChecked(checked, false)
    }

    private fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        // Cancelling first keeps an older animation from overwriting fraction.
        animator?.cancel()
        val target = if (checked) 1f else 0f
        if (animate) {
            // Starting from the current fraction lets a second tap mid-run reverse smoothly, e.g.
            // from 0.4 back to 0, still over the full 200 ms.
            animator = ValueAnimator.ofFloat(fraction, target).apply {
                duration = 200
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = target
            invalidate()
        }
    }

    fun setOnCheckedChanged(listener: (Boolean) -> Unit) {
        onCheckedChanged = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size is 44×24 dp plus padding, e.g. 88×48 px at density 2, unless the parent's spec
        // fixes or caps it.
        setMeasuredDimension(
            resolveSize((WIDTH_DP * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((HEIGHT_DP * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        rectF.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val r = rectF.height() / 2
        // The track fades from the off colour to the on colour as the thumb moves.
        paint.color = blend(OFF_COLOR, ON_COLOR, fraction)
        canvas.drawRoundRect(rectF, r, r, paint)
        val inset = 2 * density
        // The thumb centre runs from left + r to right - r, e.g. 24 to 64 px in an 88 px wide
        // track of radius 24.
        val cx = rectF.left + r + (rectF.width() - 2 * r) * fraction
        paint.color = Color.WHITE
        // The thumb is inset 2 dp from the track edge.
        canvas.drawCircle(cx, rectF.centerY(), r - inset, paint)
    }

    /**
     * Each channel is interpolated linearly, e.g. a channel going from 200 to 100 at f = 0.25
     * gives 200 + (-100 × 0.25) = 175.
     */
    private fun blend(from: Int, to: Int, f: Float): Int = Color.argb(
        (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f).toInt(),
        (Color.red(from) + (Color.red(to) - Color.red(from)) * f).toInt(),
        (Color.green(from) + (Color.green(to) - Color.green(from)) * f).toInt(),
        (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f).toInt()
    )

    override fun onDetachedFromWindow() {
        animator?.cancel()
        // A detached view snaps fraction to the checked end, so it is not left mid-animation when
        // drawn again.
        fraction = if (checked) 1f else 0f
        super.onDetachedFromWindow()
    }

    private companion object {
        const val WIDTH_DP = 44
        const val HEIGHT_DP = 24
        const val ON_COLOR = 0xFFFF468D.toInt()
        const val OFF_COLOR = 0xFFDDDDDD.toInt()
    }
}
