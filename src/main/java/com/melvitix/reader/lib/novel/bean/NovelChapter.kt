package com.melvitix.reader.lib.novel.bean

/**
 * A chapter to typeset. language 1 to 5 are laid out word by word; position is the chapter's index
 * in the book and count the book's chapter count.
 */
data class NovelChapter(
    var title: String,
    var content: String,
    var language: Int,
    var position: Int,
    var count: Int
)
