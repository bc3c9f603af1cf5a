package com.obtario.reader.gpen.mvvm.model

/**
 * A VIP right shown on the mine page, from local resources.
 */
data class LocalRightsBean(
        val icon: Int,
        val title: String
)
