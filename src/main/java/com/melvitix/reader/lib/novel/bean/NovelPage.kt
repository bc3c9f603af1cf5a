package com.melvitix.reader.lib.novel.bean

/**
 * lineSpaceExtra is added to every gap between the page's lines.
 */
class NovelPage(val lines: MutableList<Line>, val lineSpaceExtra: Float) {
    var pagePosition: Int = 0
    var pageCount: Int = 0
    var chapterPosition: Int = 0
    var chapterCount: Int = 0
    var chapterTitle: String = ""

    /**
     * Position of the page's first word in its chapter; -1 for a page without words.
     */
    val firstWordPosition: Int
        get() = lines.firstOrNull()?.words?.firstOrNull()?.position ?: -1
}
