package com.obtario.reader.gpen.mvvm.model.bean

/**
 * One page of a paged comic list; page starts at 1.
 */
data class Page(
        val page: Int = 1,
        val list: MutableList<Comic>? = null
)
