package com.obtario.reader.gpen.mvvm.model.bean

/**
 * The neighbour ids are chapter ids, not list positions. isPrev and isNext are 1 when that
 * neighbour exists.
 */
data class ChapterDetails(
        val chapterId: String = "",
        val title: String? = null,
        val prevChapterId: String? = null,
        val nextChapterId: String? = null,
        val isPrev: Int = 0,
        val isNext: Int = 0,
        val content: List<Content>? = null
) {
    /**
     * One page image; width and height give its ratio.
     */
    data class Content(
            val url: String? = null,
            val width: Int = 0,
            val height: Int = 0
    )
}
