/*
 * A draggable floating image button that follows the finger and, when released, animates to the
 * parent's left or right edge and back inside the top and bottom bounds. Both child images route
 * touches through onTouch, which records the touched child and the current position and then feeds
 * a GestureDetector. Its onScroll moves the view, and a confirmed single tap calls clickIcon or
 * clickClose depending on which child was touched. The parent size cached in onMeasure drives
 * adsorb, show and hide, and isShow records whether the view is fully in or half slid out.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import coil.load

import com.obtario.reader.gpen.databinding.ViewDragFloatActionBinding

/**
 * Draggable floating button view that snaps to the parent's edges.
 */
class DragFloatActionView : FrameLayout, View.OnTouchListener {

    /**
     * Visibility of the close button
     */
    var closeVisibility: Int = View.GONE
        set(value) {
            field = value
            // Applies at once to the close image, so mBinding must already be inflated; the
            // initializer's GONE is stored without running this setter.
            mBinding.ivClose.visibility = closeVisibility
        }

    /**
     * Zero until the first measure, so snapping or hiding before layout works against a zero-width
     * parent.
     */
    private var parentWidth = 0

    private var parentHeight = 0

    /**
     * Position captured at every touch event; onScroll adds the finger's offset to it.
     */
    private var dx = 0f

    private var dy = 0f

    private var mContext: Context? = null

    private var gestureDetector: GestureDetector? = null

    private lateinit var mBinding: ViewDragFloatActionBinding

    /**
     * The JVM names keep these setters from clashing with setClickIcon(l) and setClickClose(l),
     * which would otherwise compile to the same signatures.
     */
    @set:JvmName("assignClickIcon")
    var clickIcon: (() -> Unit)? = null
    @set:JvmName("assignClickClose")
    var clickClose: (() -> Unit)? = null

    fun setClickIcon(l: () -> Unit) {
        clickIcon = l
    }

    fun setClickClose(l: () -> Unit) {
        clickClose = l
    }

    /**
     * The child last touched; decides which callback a tap fires.
     */
    private var view: View? = null

    // Whether the view is fully shown
    private var isShow = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Casts the parent to ViewGroup and reads its measured size each time this view is
        // measured.
        parentWidth = (parent as ViewGroup).measuredWidth
        parentHeight = (parent as ViewGroup).measuredHeight
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Inflates the layout and wires up touch handling
     *      @param context
     */
    private fun init(context: Context) {
        mContext = context
        mBinding = ViewDragFloatActionBinding.inflate(LayoutInflater.from(context), this, true)
        gestureDetector = GestureDetector(context, object :
            GestureDetector.SimpleOnGestureListener() {

            // Returning true on down makes onTouch consume ACTION_DOWN, so the child keeps getting
            // the rest of the gesture.
            override fun onDown(e: MotionEvent) = true

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {

                // Both events are in the touched child's local coordinates, which move with this
                // view. If the grab point was at local x 20 with the view at x 100 and the finger
                // now reads 30, the view moves to 110 and the grab point sits under the finger
                // again.
                val disX = e2.x - (e1?.x ?: 0f)
                val disY = e2.y - (e1?.y ?: 0f)

                x = dx + disX
                y = dy + disY

                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

                when (view) {
                    mBinding.iv -> clickIcon?.invoke()
                    mBinding.ivClose -> clickClose?.invoke()
                }
                return super.onSingleTapConfirmed(e)
            }
        })

        mBinding.iv.setOnTouchListener(this)
        mBinding.ivClose.setOnTouchListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        this.view = view
        dx = x
        dy = y
        when (motionEvent.action) {
            // Snapping starts here, but the event still reaches the detector below, so a tap can
            // still be confirmed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                adsorb()
            }

        }

        return gestureDetector!!.onTouchEvent(motionEvent)
    }

    /**
     * Snaps the view to the nearest edge
     */
    private fun adsorb() {
        val disX: Float = getDistanceX()
        // A center exactly on the parent's midline leaves x unchanged.
        if (disX < 0) { // left half
            animate().x(
                0f
            ).setDuration(600).setInterpolator(OvershootInterpolator()).start()
        } else if (disX > 0) { // right half
            animate().x(
                (parentWidth - width).toFloat()
            ).setDuration(600).setInterpolator(OvershootInterpolator()).start()
        }
        val disY: Float = getDistanceY()
        if (disY < 0) { // above the top edge
            animate().y(
                0f
            ).setDuration(600).setInterpolator(OvershootInterpolator()).start()
        } else if (disY > 0) { // below the bottom edge
            animate().y((parentHeight - height).toFloat()).setDuration(600).setInterpolator(
                OvershootInterpolator()
            ).start()
        }
    }

    /**
     * Horizontal offset of the view's center from the parent's center
     *      @return
     */
    private fun getDistanceX(): Float {
        // With parentWidth 1080, width 100 and x 300, the result is 350 - 540 = -190, so adsorb
        // snaps left.
        return x + width / 2f - parentWidth / 2f
    }

    /**
     * How far the view sticks out past the top or bottom edge
     *      @return
     */
    private fun getDistanceY(): Float {
        val centerY = y + height / 2f
        val minTopY = height / 2f
        val maxBottomY = parentHeight - height / 2f
        // With parentHeight 1920, height 100 and y -30, centerY is 20, below 50, so this returns
        // -30 and adsorb animates y to 0. Inside the bounds it returns 0 and y stays.
        return if (centerY < minTopY) {
            centerY - minTopY
        } else if (centerY > maxBottomY) {
            centerY - maxBottomY
        } else {
            0f
        }
    }

    /**
     * Slides the view fully back in
     */
    fun show() {
        if (isShow) return
        val centerX = x + width / 2f
        val parentCenterX = parentWidth / 2f
        if (centerX < parentCenterX) {
            this.animate().x(0f).setDuration(200)
                .setInterpolator(LinearInterpolator()).start()
        } else {
            this.animate().x((parentWidth - width).toFloat()).setDuration(200)
                .setInterpolator(LinearInterpolator()).start()
        }
        animate().alpha(1f).start()
        isShow = true
    }

    /**
     * Slides the view half out past its edge
     */
    fun hide() {
        if (!isShow) return
        // Only hide while snapped to the left or right edge
        if ((x != 0f && x != ((parentWidth - width).toFloat()))) {
            return
        }
        val centerX = x + width / 2f
        val parentCenterX = parentWidth / 2f
        // A zero parent center means the parent has not been measured yet.
        if (centerX == 0f || parentCenterX == 0f) {
            return
        }
        // Width 100 in a 1080-wide parent gives x -50 on the left or 1030 on the right.
        val dis = width * 0.5f
        if (centerX < parentCenterX) {
            this.animate().x(-dis).setDuration(200)
                .setInterpolator(LinearInterpolator()).start()
        } else {
            this.animate().x(parentWidth - dis).setDuration(200)
                .setInterpolator(LinearInterpolator()).start()
        }
        animate().alpha(0.5f).start()
        isShow = false
    }

    fun load(imgUrl: String?): DragFloatActionView {
        mBinding.iv.load(imgUrl)
        return this
    }

    fun setRatio(ratio: String): DragFloatActionView {
        // Throws if the image is not laid out in a ConstraintLayout; the ratio uses
        // ConstraintLayout syntax such as "1:1".
        val params = mBinding.iv.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        mBinding.iv.layoutParams = params
        return this
    }

    fun setImageResource(@DrawableRes imgResId: Int): DragFloatActionView {
        mBinding.iv.setImageResource(imgResId)
        return this
    }

    fun setCloseImageRes(@DrawableRes imgResId: Int): DragFloatActionView {
        // Makes the close image visible without updating closeVisibility.
        mBinding.ivClose.visibility = View.VISIBLE
        mBinding.ivClose.setImageResource(imgResId)
        return this
    }

}
