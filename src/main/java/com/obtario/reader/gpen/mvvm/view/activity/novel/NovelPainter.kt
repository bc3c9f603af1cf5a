/*
 * Draws the reading page's header and footer on a canvas: the chapter title below the status bar,
 * then a battery icon, battery percentage, overall progress and page counter along the bottom. One
 * Paint and one Path are reset and reused for each section, and textDistance is recomputed for
 * each text size to center text on a band's midline.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.BatteryManager
import android.view.View

import com.melvitix.reader.lib.novel.NovelConfig
import com.melvitix.reader.lib.novel.NovelPageUtils
import com.melvitix.reader.lib.novel.bean.NovelPage
import com.melvitix.reader.tools.utils.SizeUtils
import com.melvitix.reader.tools.utils.ViewUtils

class NovelPainter(val context: Context) {

    /**
     * Offset from a band's vertical center to the text baseline for the current paint; it is valid
     * only for the text size it was last computed with.
     */
    private var textDistance = 0F
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val statusBarHeight = ViewUtils.getStatusBarHeight(context)
    var headerTextColor = Color.parseColor("#40000000")
    var footerTextColor = Color.parseColor("#40000000")
    private val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    fun onDraw(canvas: Canvas, page: NovelPage, config: NovelConfig) {

        paint.reset()
        paint.color = headerTextColor
        paint.textSize = SizeUtils.getPx(14F)
        // Half the font height minus the descent: adding it to a center y puts the baseline where
        // the glyphs appear vertically centered.
        textDistance = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 - paint.fontMetrics.bottom
        var headerHeight = SizeUtils.getPx(40F)
        var y = statusBarHeight + headerHeight / 2 + textDistance
        var result = NovelPageUtils.cropWord(config, page.chapterTitle, paint)
        var title = result[0] as String
        canvas.drawText(
            title,
            when (config.layoutDirection) {
                // In RTL layouts the title is right-aligned, so its end sits paddingRight from the
                // canvas edge.
                View.LAYOUT_DIRECTION_RTL -> canvas.width - config.paddingRight - paint.measureText(title)
                else -> config.paddingLeft.toFloat()
            },
            y,
            paint
        )

        paint.reset()
        paint.color = footerTextColor
        paint.textSize = SizeUtils.getPx(10F)
        textDistance = (paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 - paint.fontMetrics.bottom
        var footerHeight = SizeUtils.getPx(44F)
        // Center line of the footer band, which occupies the bottom 44 scaled units of the canvas.
        y = canvas.height - footerHeight / 2
        path.reset()
        path.addRoundRect(
            SizeUtils.getPx(20F), y - SizeUtils.getPx(4.5F),
            SizeUtils.getPx(38F), y + SizeUtils.getPx(4.5F), 2F, 2F, Path.Direction.CW
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = SizeUtils.getPx(0.5F)
        canvas.drawPath(path, paint)
        path.reset()
        var battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // The fill bar starts 1.5 units inside the outline and grows with capacity: at 50 it is
        // 7.5 of a possible 15 units wide.
        path.addRoundRect(
            SizeUtils.getPx(21.5F),
            y - SizeUtils.getPx(2.95F),
            SizeUtils.getPx(21.5F) + SizeUtils.getPx(15F) * (battery / 100F),
            y + SizeUtils.getPx(2.95F),
            1F, 1F, Path.Direction.CW
        )
        path.moveTo(
            SizeUtils.getPx(39F),
            y - SizeUtils.getPx(1.66F)
        )
        path.quadTo(
            SizeUtils.getPx(41.26F),
            y,
            SizeUtils.getPx(39F),
            y + SizeUtils.getPx(1.66F)
        )
        path.close()
        paint.style = Paint.Style.FILL
        canvas.drawPath(path, paint)
        canvas.drawText(battery.toString() + "%", SizeUtils.getPx(42F), y + textDistance, paint)
        // Each chapter counts for an equal share. For example, 10 chapters, chapterPosition 2 and
        // pagePosition 4 of 10 pages give 10*2 + 10*0.5 = 25.00%. A chapterCount or pageCount of 0
        // makes the float division non-finite.
        var percentSub = 100F / page.chapterCount
        var percentAdd = percentSub * page.chapterPosition + percentSub * ((page.pagePosition + 1) / page.pageCount.toFloat())
        var percentAddPageText = String.format("%.2f", percentAdd) + "%"
        var percentAddPageWidth = paint.measureText(percentAddPageText)
        canvas.drawText(
            percentAddPageText,
            canvas.width / 2F - percentAddPageWidth / 2F, y + textDistance, paint
        )
        var pageNumText = "${page.pagePosition + 1}/${page.pageCount}"
        var pageNumWidth = paint.measureText(pageNumText)
        canvas.drawText(
            pageNumText,
            canvas.width - pageNumWidth - SizeUtils.getPx(20F),
            y + textDistance,
            paint
        )
    }
}
