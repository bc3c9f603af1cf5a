/*
 * One recommended entry: its cover and title, plus comic and chapter ids.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class SERecommendList(
        val cover: String? = null,
        val title: String? = null,
        val comicId: String? = null,
        val chapterId: String? = null
)
