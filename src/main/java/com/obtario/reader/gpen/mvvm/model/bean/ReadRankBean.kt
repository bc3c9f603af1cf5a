package com.obtario.reader.gpen.mvvm.model.bean

import com.google.gson.annotations.SerializedName

/**
 * One row of the hot-read ranking; id and chapterId open the comic.
 */
data class ReadRankBean(
        @SerializedName("bookId")
        val id: String? = null,
        val chapterId: String? = null,
        val name: String? = null,
        val desc: String? = null,
        val thumb: String? = null,
        val view: Long = 0
)
