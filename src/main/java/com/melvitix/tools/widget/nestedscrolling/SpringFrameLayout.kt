package com.melvitix.tools.widget.nestedscrolling

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs

/**
 * Lets its content be pulled past either edge along one axis and springs it back on release.
 * A nested-scrolling child (RecyclerView, NestedScrollView) is pulled by the scroll it leaves
 * unconsumed at its edge; any other child is pulled by dragging it directly.
 */
abstract class SpringFrameLayout : FrameLayout, NestedScrollingParent3 {

    /**
     * Content offset in px: positive pulls the top (or left) edge in, negative the other edge.
     */
    protected var offset = 0f
        private set

    private val vertical: Boolean
    private val parentHelper = NestedScrollingParentHelper(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var animator: ValueAnimator? = null

    private var downPos = 0f
    private var lastPos = 0f
    private var dragging = false

    constructor(context: Context, vertical: Boolean) : super(context) {
        this.vertical = vertical
    }

    constructor(context: Context, attrs: AttributeSet?, vertical: Boolean) : super(context, attrs) {
        this.vertical = vertical
    }

    /**
     * Children that move with the offset; all by default.
     */
    protected open fun isContent(child: View): Boolean = true

    protected open fun onOffsetChanged(offset: Float) {}

    /**
     * Called when the user lets go, before the content springs back.
     */
    protected open fun onRelease(offset: Float) {}

    protected fun setOffset(value: Float) {
        offset = value
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isContent(child)) {
                if (vertical) child.translationY = value else child.translationX = value
            }
        }
        onOffsetChanged(value)
    }

    protected fun springBack() {
        animator?.cancel()
        if (offset == 0f) return
        animator = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = SPRING_BACK_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { setOffset(it.animatedValue as Float) }
            start()
        }
    }

    private fun release() {
        onRelease(offset)
        springBack()
    }

    /**
     * A pull moves the content by half the finger's travel, so it feels stiffer the further it goes.
     */
    private fun pull(delta: Float) {
        setOffset(offset + delta * DAMPING)
    }

    private val axis get() = if (vertical) ViewCompat.SCROLL_AXIS_VERTICAL else ViewCompat.SCROLL_AXIS_HORIZONTAL

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        type == ViewCompat.TYPE_TOUCH && axes and axis != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        animator?.cancel()
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        if (type == ViewCompat.TYPE_TOUCH) release()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (type != ViewCompat.TYPE_TOUCH || offset == 0f) return
        val d = if (vertical) dy else dx
        // A scroll back towards the edge first takes the pulled content home.
        if ((offset > 0 && d > 0) || (offset < 0 && d < 0)) {
            val move = Math.min(abs(d * DAMPING), abs(offset))
            setOffset(if (offset > 0) offset - move else offset + move)
            val used = (move / DAMPING).toInt().coerceAtMost(abs(d)) * if (d > 0) 1 else -1
            if (vertical) consumed[1] = used else consumed[0] = used
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        if (type != ViewCompat.TYPE_TOUCH) return
        val d = if (vertical) dyUnconsumed else dxUnconsumed
        if (d == 0) return
        pull(-d.toFloat())
        if (vertical) consumed[1] += d else consumed[0] += d
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean =
        onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onStopNestedScroll(child: View) {
        onStopNestedScroll(child, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH)
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    private fun position(ev: MotionEvent) = if (vertical) ev.y else ev.x

    /**
     * Whether some content child can still scroll the way the finger moves (delta > 0: towards the
     * start edge).
     */
    private fun contentCanScroll(delta: Float): Boolean {
        val direction = if (delta > 0) -1 else 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isContent(child) && child.visibility == View.VISIBLE) {
                val can = if (vertical) child.canScrollVertically(direction) else child.canScrollHorizontally(direction)
                if (can) return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPos = position(ev)
                lastPos = downPos
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = position(ev) - downPos
                // A running nested scroll already moves the content.
                if (!dragging && nestedScrollAxes == 0 && abs(delta) > touchSlop && !contentCanScroll(delta)) {
                    dragging = true
                    lastPos = position(ev)
                    animator?.cancel()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPos = position(ev)
                lastPos = downPos
                animator?.cancel()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val pos = position(ev)
                if (!dragging && abs(pos - downPos) > touchSlop) dragging = true
                if (dragging) pull(pos - lastPos)
                lastPos = pos
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging || offset != 0f) release()
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        setOffset(0f)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DAMPING = 0.5f
        const val SPRING_BACK_MS = 300L
    }
}
