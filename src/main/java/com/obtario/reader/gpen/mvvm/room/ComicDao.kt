package com.obtario.reader.gpen.mvvm.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Blocking calls: callers run them off the main thread.
 */
@Dao
interface ComicDao {

    @Query("SELECT * FROM comicHistory WHERE id = :comicId")
    fun getComicHistoryById(comicId: Int): ComicEntity?

    /** The user's history, newest first. */
    @Query("SELECT * FROM comicHistory WHERE uid = :userId ORDER BY updateTime DESC")
    fun getComicHistory(userId: String): List<ComicEntity>

    /** Every user's history, newest first. */
    @Query("SELECT * FROM comicHistory ORDER BY updateTime DESC")
    fun getComicHistory(): List<ComicEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ComicEntity)

    @Delete
    fun deleteList(list: List<ComicEntity>)
}
