/*
 * Parcelable chapter record holding the chapter's text content alongside its price, status and
 * title.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NovelChapterDetail(
    var bookId: String,
    var chapterId: String,
    var content: String,
    var price: Int,
    var status: Int,
    var title: String
) : Parcelable
