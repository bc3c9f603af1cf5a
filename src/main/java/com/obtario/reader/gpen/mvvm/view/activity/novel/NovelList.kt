/*
 * Parcelable book summary with author, description, thumbnail and chapter count; only isEnd has a
 * default, 0.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NovelList(
    var author: String,
    var bookId: String,
    var chapterId: String,
    var desc: String,
    var dumpType: Int,
    var thumb: String,
    var title: String,
    var chapterNum: Int,
    var isEnd: Int=0
) : Parcelable
