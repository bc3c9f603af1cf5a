package com.melvitix.reader.lib.novel.bean

/**
 * height is the line's text size; lineSpace the gap above it, set when it is placed on a page.
 */
class Line(
    val words: MutableList<Word>,
    val height: Float,
    val isFirst: Boolean,
    val isLast: Boolean,
    val wordSpace: Float
) {
    var lineSpace: Float = 0f
}
