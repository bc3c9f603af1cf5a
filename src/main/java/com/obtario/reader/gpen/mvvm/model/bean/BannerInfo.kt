package com.obtario.reader.gpen.mvvm.model.bean

/**
 * One comic card of the home, ranking and search lists. dumpType picks what a click opens in
 * SkipUtil.skip: 2 or 3 the url, 4 the wallet, 5 the VIP page, anything else the reader at
 * bookId/chapterId. isLast is set on the client only.
 */
data class BannerInfo(
        val bookId: Int = 0,
        val chapterId: Int = 0,
        val title: String? = null,
        val desc: String? = null,
        val thumb: String? = null,
        val hThumb: String? = null,
        val ratio: String? = null,
        val tags: List<String>? = null,
        val categories: List<String>? = null,
        val cornerMark: String? = null,
        val dumpType: Int = 0,
        val url: String? = null,
        val plat: Int = 0,
        val isLast: Boolean = false
)
