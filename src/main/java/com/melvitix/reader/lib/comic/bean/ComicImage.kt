package com.melvitix.reader.lib.comic.bean

/**
 * One page image; width and height give its ratio and may be 0 when unknown.
 */
data class ComicImage(
    val url: String?,
    val width: Int = 0,
    val height: Int = 0
)
