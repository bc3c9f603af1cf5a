/*
 * A category tag: id is sent as the filter, title is shown.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class Category(
        val id: Int = 0,
        val title: String? = null
)
