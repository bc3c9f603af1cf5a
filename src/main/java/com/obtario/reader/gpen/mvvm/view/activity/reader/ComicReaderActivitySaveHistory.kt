package com.obtario.reader.gpen.mvvm.view.activity.reader

import com.obtario.reader.gpen.mvvm.room.ComicEntity
import com.obtario.reader.gpen.mvvm.room.DatabaseManager
import com.melvitix.tools.utils.SharedPreferencesUtils

/**
 * Inserts first, then saves lastRead as "comicId/chapterId". A null comic writes the text "null"
 * before the slash.
 */
internal fun ComicReaderActivity.saveHistory(comicEntity: ComicEntity) {
    DatabaseManager.getDB().getComicDao().insert(comicEntity)
    SharedPreferencesUtils.put("lastRead", "${comic?.id}/${comicEntity.chapterId}")
}
