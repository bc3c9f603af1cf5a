package com.melvitix.tools.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melvitix.tools.R

/**
 * A TextView on a rounded rectangle with an optional border, set with RoundLayout's rl_radius,
 * rl_border_width and rl_border_color. A plain colour background, from XML or setBackgroundColor,
 * fills the rounded shape; another drawable background from XML is kept as it is.
 */
class RoundTextView : AppCompatTextView {

    private val shape = GradientDrawable()
    private var borderWidth = 0

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val fill = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        var borderColor = Color.TRANSPARENT
        var radius = 0f
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RoundLayout)
            radius = typedArray.getDimension(R.styleable.RoundLayout_rl_radius, 0f)
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_rl_border_width, 0)
            borderColor = typedArray.getColor(R.styleable.RoundLayout_rl_border_color, Color.TRANSPARENT)
            typedArray.recycle()
        }
        shape.cornerRadius = radius
        shape.setColor(fill)
        shape.setStroke(borderWidth, borderColor)
        if (background == null || background is ColorDrawable) {
            background = shape
        }
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        if (background !== shape) {
            background = shape
        }
    }

    fun setBorderColor(color: Int) {
        // Without a border width from XML the border is drawn 1px wide.
        if (borderWidth <= 0) borderWidth = 1
        shape.setStroke(borderWidth, color)
        if (background !== shape) {
            background = shape
        }
    }
}
