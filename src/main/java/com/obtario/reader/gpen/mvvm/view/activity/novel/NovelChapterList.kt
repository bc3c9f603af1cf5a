/*
 * Parcelable chapter entry without text content: identifiers, price, status and title only.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NovelChapterList(
    var bookId: String,
    var chapterId: String,
    var price: Int,
    var status: Int,
    var title: String
) : Parcelable
