/*
 * Clips the image to a path built from the view's size and strokes the border along the same path,
 * inside one save/restore. The shape and border settings are read from XML once in the constructor
 * and have no setters, so they hold for the view's life.
 */
package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.melvitix.tools.R

/**
 * An ImageView cut to a circle or a rounded rectangle, with an optional border inside the shape.
 * It reads RoundLayout's rl_is_circle, rl_radius, rl_border_width and rl_border_color.
 */
class RoundImageView : AppCompatImageView {

    private var isCircle = false
    private var radius = 0f
    private var borderWidth = 0f
    private var borderColor = Color.WHITE

    private val path = Path()
    private val rectF = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RoundLayout)
            isCircle = typedArray.getBoolean(R.styleable.RoundLayout_rl_is_circle, false)
            radius = typedArray.getDimension(R.styleable.RoundLayout_rl_radius, 0f)
            borderWidth = typedArray.getDimension(R.styleable.RoundLayout_rl_border_width, 0f)
            borderColor = typedArray.getColor(R.styleable.RoundLayout_rl_border_color, Color.WHITE)
            typedArray.recycle()
        }
    }

    /**
     * The path is rebuilt for each new size. A circle is centred with diameter min(w, h), e.g.
     * 200×100 gives radius 50 at (100, 50). Padding is ignored.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        if (isCircle) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW)
        } else {
            rectF.set(0f, 0f, w.toFloat(), h.toFloat())
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // save/restore keeps the clip from affecting anything drawn after this view.
        canvas.save()
        canvas.clipPath(path)
        // The image is drawn through the clip, then the border over it.
        super.onDraw(canvas)
        if (borderWidth > 0) {
            // The clip keeps the inner half of the doubled stroke, so borderWidth shows inside.
            paint.strokeWidth = borderWidth * 2
            paint.color = borderColor
            canvas.drawPath(path, paint)
        }
        canvas.restore()
    }
}
