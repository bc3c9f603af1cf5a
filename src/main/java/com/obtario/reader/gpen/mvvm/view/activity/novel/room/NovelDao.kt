package com.obtario.reader.gpen.mvvm.view.activity.novel.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Blocking calls: callers run them off the main thread.
 */
@Dao
interface NovelDao {

    /** The latest reading position in a novel. */
    @Query("SELECT * FROM NovelHistory WHERE novelId = :novelId ORDER BY updateTime DESC LIMIT 1")
    fun getNovelHistory(novelId: String): NovelEntity?

    /** Returns the row id; an entity with an existing id replaces that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: NovelEntity): Long
}
