package com.obtario.reader.gpen.mvvm.model.bean

/**
 * The comic offered when the reader is left; id and chapterId open it.
 */
data class LogoutRetain(
        val id: String? = null,
        val chapterId: String? = null,
        val thumb: String? = null
)
