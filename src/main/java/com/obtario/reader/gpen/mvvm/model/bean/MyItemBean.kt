package com.obtario.reader.gpen.mvvm.model.bean

/**
 * One menu row of the mine page; isNew 1 shows the new mark.
 */
data class MyItemBean(
        val str: String = "",
        val icon: Int = 0,
        val isNew: Int = 0
)
