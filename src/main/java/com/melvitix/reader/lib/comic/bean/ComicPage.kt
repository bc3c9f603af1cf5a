package com.melvitix.reader.lib.comic.bean

/**
 * Where a page model stands: its chapter and its index among the chapter's pages. image is null
 * for pages that show no picture.
 */
class ComicPage(
    val chapterTitle: String,
    val chapterPosition: Int,
    val chapterCount: Int,
    var pagePosition: Int,
    var pageCount: Int,
    val image: ComicImage? = null
)
