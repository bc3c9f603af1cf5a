package com.obtario.reader.gpen.mvvm.model.bean

/**
 * One ranking type; id is sent back as typeId. isCheck is set on the client only.
 */
data class LeaderboardBean(
        val id: String? = null,
        val title: String? = null,
        var isCheck: Boolean = false
)
