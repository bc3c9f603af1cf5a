package com.obtario.reader.gpen.mvvm.model.bean

/**
 * Answer of home/recommend: the banner and the recommended comics of the home "for you" page.
 */
data class Recommend(
        val banner: List<BannerInfo> = listOf(),
        val list: List<BannerInfo> = listOf()
)
