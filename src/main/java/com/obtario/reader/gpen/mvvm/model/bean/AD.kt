package com.obtario.reader.gpen.mvvm.model.bean

/**
 * A promotion banner of the mine page. dumpType is read as BannerInfo.dumpType (3 is an activity
 * page at url).
 */
data class AD(
        val id: Int = 0,
        val icon: String? = null,
        val dumpType: Int = 0,
        val url: String? = null,
        val bookId: Int = 0,
        val chapterId: Int = 0
)
