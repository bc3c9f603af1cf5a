package com.melvitix.reader.lib.novel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.bean.NovelPage

/**
 * Draws one typeset page inside the config's paddings; onDrawPage may draw more (header, footer).
 */
class NovelPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var page: NovelPage? = null
    private var config: NovelConfig? = null
    var onDrawPage: ((Canvas, NovelPage, NovelConfig) -> Unit)? = null

    fun show(page: NovelPage, config: NovelConfig) {
        this.page = page
        this.config = config
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = page ?: return
        val config = config ?: return
        paint.color = config.textColor
        paint.typeface = config.textFont
        val rtl = config.layoutDirection == LAYOUT_DIRECTION_RTL
        var top = config.paddingTop.toFloat()
        for ((index, line) in page.lines.withIndex()) {
            if (index > 0) top += line.lineSpace + page.lineSpaceExtra
            // The line's height is its text size; the baseline sits at its bottom.
            top += line.height
            var x = if (rtl) (config.paddingLeft + config.pageWidth).toFloat() else config.paddingLeft.toFloat()
            for (word in line.words) {
                paint.textSize = word.textSize
                paint.isFakeBoldText = word.isTitle
                if (rtl) {
                    canvas.drawText(word.text, x - word.width, top, paint)
                    x -= word.width + line.wordSpace
                } else {
                    canvas.drawText(word.text, x, top, paint)
                    x += word.width + line.wordSpace
                }
            }
        }
        onDrawPage?.invoke(canvas, page, config)
    }
}
