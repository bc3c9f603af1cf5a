package com.obtario.reader.gpen.mvvm.model.bean

/**
 * One welfare video (welfare/list): the clip and the comic it advertises.
 */
data class VideoInfoBean(
        val videoUrl: String? = null,
        val id: Int = 0,
        val title: String? = null,
        val desc: String? = null,
        val cover: String? = null,
        val comicId: String? = null,
        val chapterId: String? = null
)
