/*
 * A recommendation answer whose entry list may be null.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class SERecommend(
        val list: List<SERecommendList>? = null
)
