/*
 * Gives a transparent card a rocking motion for as long as a drag flag is on. setDrag(true) starts
 * rock(), which rotates the view to a target that alternates between -30° and +30° over a random
 * duration, and its end callback calls rock() again while isDrag holds. setDrag(false) clears the
 * flag, cancels the running animation and resets the rotation.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class ShakeView : CardView {
    private var isDrag = false
    /**
     * Current swing target in degrees; rock() negates it before use, so the first swing goes to
     * -30 and the next to +30.
     */
    private var range = 30

    constructor(context: Context) : super(context) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun setDrag(drag: Boolean) {
        // The flag is set before cancel() so that the end callback of the cancelled pass reads
        // false and does not start another swing.
        isDrag = drag
        if (drag) {
            rock()
        } else {
            animate().cancel()
            // A swing cut short leaves the view upright.
            rotation = 0f
        }
    }

    fun rock() {
        // The duration is 200 to 999 ms: Math.random() * 800 truncates to 0–799, then 200 is
        // added.
        val timeSpan = (Math.random() * 800).toInt() + 200
        // Swing to the opposite side on every pass
        range = -range
        animate()
            .rotation(range.toFloat())
            .setDuration(timeSpan.toLong())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                // The swing repeats only while isDrag is true. setDrag(false) cancels the current
                // pass.
                override fun onAnimationEnd(animator: Animator) {
                    if (isDrag) {
                        rock()
                    }
                }
            })
    }
}
