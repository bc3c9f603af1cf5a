/*
 * Lets the single child of a vertical scroll view be dragged past either edge by shifting its
 * translationY, then eases it back. onInterceptTouchEvent claims a gesture once it passes the
 * touch slop at an edge. onTouchEvent then moves the child at half the finger's travel while the
 * shared bouncing flag is set, and springBack animates the shift to zero on release.
 */
package com.melvitix.tools.widget.nestedscrolling

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * A NestedScrollView whose content can be dragged past the top and bottom edges and springs back on
 * release.
 */
class SpringScrollView : NestedScrollView {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var animator: ValueAnimator? = null
    /**
     * downY anchors the slop test over the whole gesture; lastY gives the per-event delta once the
     * drag is taken over.
     */
    private var downY = 0f
    private var lastY = 0f
    private var bouncing = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var offset: Float
        get() = getChildAt(0)?.translationY ?: 0f
        set(value) {
            getChildAt(0)?.translationY = value
        }

    /**
     * A drag towards an edge the content cannot scroll past any more.
     */
    private fun atEdge(dy: Float): Boolean =
        (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                lastY = ev.y
                bouncing = false
                // Touching stops a running spring-back where it is.
                animator?.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (!bouncing && abs(dy) > touchSlop && atEdge(dy)) {
                    bouncing = true
                    // Resetting lastY makes the first delta in onTouchEvent start here, not at the
                    // down point.
                    lastY = ev.y
                    return true
                }
            }
        }
        return bouncing || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                if (bouncing || (offset == 0f && atEdge(dy))) {
                    bouncing = true
                    // Half the finger's travel; crossing back over the edge hands the drag to the scroll.
                    val next = offset + dy * DAMPING
                    // Example: offset 40 and a 100 px upward move give next -10; the sign flips,
                    // so the child is set flush and later moves scroll normally. The offset != 0
                    // test keeps a drag that starts from 0 from stopping at once.
                    if (offset != 0f && next * offset <= 0f) {
                        offset = 0f
                        bouncing = false
                    } else {
                        offset = next
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bouncing = false
                springBack()
            }
        }
        // Up and cancel also reach super so the scroll view can finish its own drag or fling.
        return super.onTouchEvent(ev)
    }

    private fun springBack() {
        animator?.cancel()
        if (offset == 0f) return
        animator = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { offset = it.animatedValue as Float }
            start()
        }
    }

    /**
     * Cancel and reset so a detached view keeps no displaced child or running animation.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        offset = 0f
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DAMPING = 0.5f
    }
}
