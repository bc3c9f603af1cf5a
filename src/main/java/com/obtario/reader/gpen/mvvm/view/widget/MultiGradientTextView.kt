package com.obtario.reader.gpen.mvvm.view.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text is painted with a horizontal gradient across its width. colors and
 * positions are paired as in LinearGradient.
 */
class MultiGradientTextView : AppCompatTextView {
    private var colors: IntArray? = null
    private var positions: FloatArray? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setGradients(colors: IntArray, positions: FloatArray?) {
        this.colors = colors
        this.positions = positions
        // The text colour's alpha still scales the shader: an opaque colour keeps the gradient at full strength.
        setTextColor(colors[0])
        applyGradient()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient()
    }

    private fun applyGradient() {
        val colors = colors ?: return
        // The gradient spans the drawn text, or the whole view before the text is measured.
        val textWidth = paint.measureText(text.toString())
        val span = if (textWidth > 0) minOf(textWidth, (width - paddingLeft - paddingRight).toFloat()) else width.toFloat()
        paint.shader = if (span > 0) LinearGradient(
            paddingLeft.toFloat(), 0f, paddingLeft + span, 0f,
            colors, positions, Shader.TileMode.CLAMP
        ) else null
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        applyGradient()
    }
}
