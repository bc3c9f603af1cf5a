/*
 * Describes one catalog entry with an id, a title and a thumbnail.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import com.google.gson.annotations.SerializedName

data class HomeHotCatalog(
        @SerializedName("categoryId")
        val id: Int = -1,
        val title: String = "",
        val thumb: String = ""
)
