/*
 * Pairs a title with a list of BannerInfo entries.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import com.google.gson.annotations.SerializedName

data class HomeHotLeaderboard(
        val title: String = "",
        @SerializedName("list")
        val comics: List<BannerInfo> = listOf()
)
