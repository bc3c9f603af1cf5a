/*
 * Draws bold text with an outline by painting it twice in onDraw. The outline color and width come
 * from the first two attributes of the StrokeTextView styleable, with white and
 * SizeUtils.getPx(18f) as defaults. Without attributes, the width stays at 18 raw pixels.
 */
package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obtario.reader.gpen.R
import com.melvitix.tools.utils.SizeUtils

class StrokeTextView : AppCompatTextView {
    private var strokeColor = Color.WHITE
    private var strokeWidth = 18f
    private val strokePaint: Paint = Paint()

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.StrokeTextView
            )
            strokeColor = typedArray.getColor(
                0, Color.WHITE
            )
            strokeWidth = typedArray.getDimension(
                1, SizeUtils.getPx(18f).toFloat()
            )
            typedArray.recycle()
        }
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.isAntiAlias = true
        strokePaint.color = strokeColor
        // This is set after the superclass constructor has handled the attributes, so it replaces
        // any typeface given in XML.
        typeface = Typeface.DEFAULT_BOLD
    }

    // Draws the text twice: first as an outline in the stroke color, then filled in the original color
    override fun onDraw(canvas: Canvas) {
        // Only the default color of the text color state list is restored, so the fill pass uses
        // that color whatever the view's state.
        val originColor = textColors.defaultColor
        setTextColor(strokeColor)
        paint.style = Paint.Style.STROKE
        paint.strokeMiter = 10f
        paint.strokeWidth = strokeWidth
        // The outline is centred on each glyph edge, so once the fill pass covers its inner part,
        // roughly half of strokeWidth shows around the letters.
        super.onDraw(canvas)
        setTextColor(originColor)
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
    }
}
