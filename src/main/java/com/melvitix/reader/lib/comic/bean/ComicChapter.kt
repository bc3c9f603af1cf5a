package com.melvitix.reader.lib.comic.bean

/**
 * A chapter to show: position is its index among count chapters of the comic.
 */
data class ComicChapter(
    val title: String,
    val images: MutableList<ComicImage>,
    val count: Int,
    val position: Int
)
