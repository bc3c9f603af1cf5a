package com.obtario.reader.gpen.mvvm.model.bean

/**
 * State of the last page of a comic: like and urgeUpdate are 1 when done, 0 when not.
 */
data class LikeAndUrgeBean(
        val comicId: Int,
        var like: Int?,
        var urgeUpdate: Int?
)
