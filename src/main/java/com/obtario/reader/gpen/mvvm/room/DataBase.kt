/*
 * Room database for the comic history, ad and novel tables. comicDao and getComicDao both just
 * call createComicDao.
 */
package com.obtario.reader.gpen.mvvm.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelDao
import com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelEntity

/**
 * Changing an entity's columns calls for raising version; exportSchema false means no schema file
 * is written.
 */
@Database(version = 6, entities = [ComicEntity::class, AdEntity::class, NovelEntity::class], exportSchema = false)
abstract class DataBase : RoomDatabase() {

    abstract fun createComicDao(): ComicDao

    abstract fun createAdDao(): AdDao

    abstract fun createNovelDao(): NovelDao

    // Read both as comicDao and as getComicDao().
    @get:JvmName("comicDao")
    val comicDao: ComicDao get() = createComicDao()

    fun getComicDao(): ComicDao = createComicDao()
}
