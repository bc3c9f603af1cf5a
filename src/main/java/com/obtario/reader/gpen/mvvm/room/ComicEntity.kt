package com.obtario.reader.gpen.mvvm.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One reading history row per comic: id is the comic id, so a new insert replaces the old row.
 * updateTime is in epoch milliseconds.
 */
@Entity(tableName = "comicHistory")
data class ComicEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var name: String? = null,
    var cover: String? = null,
    var uid: String? = null,
    var chapterId: String? = null,
    var chapterName: String? = null,
    var chapterPosition: Int? = null,
    var chapterCount: Int? = null,
    var updateTime: Long? = null,
    var language: String? = null,
    var hThumb: String? = null,
    var cornerMark: String? = null,
)
