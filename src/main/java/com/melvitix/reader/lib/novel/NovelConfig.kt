package com.melvitix.reader.lib.novel

import android.graphics.Typeface
import android.view.View

/**
 * Typesetting and display settings of a NovelView. pageWidth and pageHeight are the text area:
 * the view's size less the paddings, set by the view when its size is known.
 * flipType 6 scrolls the pages vertically; any other value flips them one by one horizontally.
 */
class NovelConfig(
    var textSize: Float = 48f,
    var textFont: Typeface? = null,
    var textColor: Int = 0xFF333333.toInt(),
    var indentation: Boolean = true,
    var alignment: Int = 0,
    var lineSpace: Float = 24f,
    var flipType: Int = 0,
    var layoutDirection: Int = View.LAYOUT_DIRECTION_LTR,
    var paddingLeft: Int = 0,
    var paddingTop: Int = 0,
    var paddingRight: Int = 0,
    var paddingBottom: Int = 0,
) {
    var pageWidth: Int = 0
    var pageHeight: Int = 0
}
