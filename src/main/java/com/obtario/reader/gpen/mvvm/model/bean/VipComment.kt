package com.obtario.reader.gpen.mvvm.model.bean

/**
 * A user review on the VIP page. type 1 and 2 pick the VIP and SVIP styles.
 */
data class VipComment(
        val avatar: String? = null,
        val name: String? = null,
        val content: String? = null,
        val rating: String = "",
        val type: Int = 0
)
