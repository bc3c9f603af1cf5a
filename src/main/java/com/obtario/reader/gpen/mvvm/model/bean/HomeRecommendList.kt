/*
 * Groups banner entries with recommendation sections, and each section carries its own display
 * settings and an untyped content list.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import com.google.gson.annotations.SerializedName

data class HomeRecommendList(
        val banner: List<BannerInfo> = listOf(),

        val items: List<HomeRecommend> = listOf()
) {
    data class HomeRecommend(
            val label: String = "",
            val styleType: Int = 0,
            val num: Int = 2,
            val column: Int = 2,
            val id: Int = 0,
            val order: Int = 0,
            @SerializedName("list")
            val content: List<Any> = listOf()
    )
}
