/*
 * Clips a ConstraintLayout, its background and its children to either a circle or a rectangle with
 * separately rounded corners, then paints an optional shadow band, an optional border and finally
 * a caller-supplied hook over it. XML attributes are read once at construction, onSizeChanged
 * records the size that draw relies on, and draw rebuilds the shared mPath on every pass so all
 * later steps use the same outline.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvitix.tools.R

class RoundLayout : ConstraintLayout {
    /**
     *  圆角
     */
    var radius = 0f

    /**
     * 左上角圆角度数
     */
    var radiusTopLeft = 0f
    /**
     * 右上角圆角度数
     */
    var radiusTopRight = 0f
    /**
     * 左下角圆角度数
     */
    var radiusBottomLeft = 0f
    /**
     * 右下角圆角度数
     */
    var radiusBottomRight = 0f

    /**
     * 边框宽度
     */
    var borderWidth = 0f
    /**
     * 边框颜色
     */
    var borderColor = Color.WHITE
    /**
     * 阴影宽度
     */
    var mShadowWidth = 0f
    /**
     * 阴影颜色
     */
    var mShadowColor = Color.BLACK
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Rebuilt at the start of every draw and reused for clipping, the shadow, the border and the
     * onDraw hook, so it always matches the latest size and radii.
     */
    val mPath = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Written only by onSizeChanged; until the first layout both are 0 and draw builds an empty
     * outline.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Holds four x/y radius pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val radiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * 是否圆形
     */
    var isCircle: Boolean = true
    private var rectF: RectF = RectF()

    /**
     * Runs last in draw, so it draws above the content, shadow and border; the paint arrives in
     * whatever style and color the last drawing step left it.
     */
    var onDraw: ((RoundLayout, Canvas, Path, Paint) -> Unit)? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RoundLayout)
            // Built in code, without attributes, the view keeps the field default and is circular;
            // inflated from XML, it is only circular when rl_is_circle is set.
            this.isCircle = typedArray.getBoolean(R.styleable.RoundLayout_rl_is_circle, false)
            this.radius = typedArray.getDimension(R.styleable.RoundLayout_rl_radius, 0f)
            // Each corner falls back to rl_radius, so one attribute rounds all four corners and a
            // corner attribute overrides just that corner.
            this.radiusTopLeft = typedArray.getDimension(R.styleable.RoundLayout_rl_radius_top_left, radius)
            this.radiusTopRight = typedArray.getDimension(R.styleable.RoundLayout_rl_radius_top_right, radius)
            this.radiusBottomLeft = typedArray.getDimension(R.styleable.RoundLayout_rl_radius_bottom_left, radius)
            this.radiusBottomRight = typedArray.getDimension(R.styleable.RoundLayout_rl_radius_bottom_right, radius)

            this.borderWidth = typedArray.getDimension(R.styleable.RoundLayout_rl_border_width, 0f)
            this.borderColor = typedArray.getColor(R.styleable.RoundLayout_rl_border_color, Color.WHITE)

            this.mShadowWidth = typedArray.getDimension(R.styleable.RoundLayout_rl_shadow_width, 0f)
            this.mShadowColor = typedArray.getColor(R.styleable.RoundLayout_rl_shadow_color, Color.BLACK)

            typedArray.recycle()
        }
        // Set as the starting style; draw assigns the style explicitly before each use anyway.
        mPaint.style = Paint.Style.STROKE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    private fun setRadius(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        radiusArray[0] = leftTop
        radiusArray[1] = leftTop
        radiusArray[2] = rightTop
        radiusArray[3] = rightTop
        radiusArray[4] = rightBottom
        radiusArray[5] = rightBottom
        radiusArray[6] = leftBottom
        radiusArray[7] = leftBottom
    }

    override fun draw(canvas: Canvas) {
        canvas.let {
            it.save()
            mPath.reset()

            if (isCircle) {
                val xCenter = mWidth / 2.0f
                val yCenter = mHeight / 2.0f
                // Overwrites the radius property with half the shorter side, e.g. 200 x 120 gives
                // a 60 radius.
                radius = Math.min(xCenter, yCenter)
                mPath.addCircle(xCenter, yCenter, radius, Path.Direction.CW)
            } else {
                rectF.set(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
                setRadius(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)
                mPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
            }
            // The clip is applied before super.draw so the background and the children are cut
            // too; restore afterwards lets the shadow and border start from an unclipped canvas.
            it.clipPath(mPath)
            super.draw(it)
            it.restore()

            if (mShadowWidth > 0) {
                it.save()
                // Subtracting a copy of the outline shifted up by mShadowWidth leaves only a band
                // along the lower edge; with height 100 and shadow 8, the shifted shape ends at
                // 92, so about 8 px at the bottom stay.
                val clipPath = Path(mPath)
                with(Path()) {
                    //变形
                    addRoundRect(
                        RectF(
                            0f,
                            -mShadowWidth,
                            mWidth.toFloat(),
                            (mHeight - mShadowWidth)
                        ), radiusArray, Path.Direction.CW
                    )
                    //取差集
                    clipPath.op(this, Path.Op.DIFFERENCE)
                }
                // The shadow band is filled, while the border further down resets the style to
                // STROKE.
                mPaint.style = Paint.Style.FILL
                mPaint.color = mShadowColor
                it.drawPath(clipPath, mPaint)
                it.clipPath(clipPath)
                it.restore()
            }

            if (borderWidth > 0) {
                it.save()
                mPaint.style = Paint.Style.STROKE
                // A stroke is centred on the path and the outer half is clipped away, so doubling
                // leaves exactly borderWidth inside, e.g. 3 becomes a 6 px stroke with 3 px
                // visible.
                mPaint.strokeWidth = borderWidth * 2
                mPaint.color = borderColor
                it.clipPath(mPath)
                //画边框
                it.drawPath(mPath, mPaint)
                it.restore()
            }

            onDraw?.invoke(this, it, mPath, mPaint)
        }
    }
}
