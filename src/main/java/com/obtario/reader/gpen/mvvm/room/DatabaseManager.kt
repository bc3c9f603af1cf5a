/*
 * Builds the app's single Room database from DataBase and keeps it in a global field, together
 * with the migrations that bring an older file up to schema version 6. initDB must run before
 * getDB or db is read. Each migration moves the schema up one version, so Room can chain them to
 * upgrade a file from any version between 1 and 5.
 */
package com.obtario.reader.gpen.mvvm.room

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseManager {

    private const val DBName = "mh.db"

    /**
     * Reading this before initDB has run throws UninitializedPropertyAccessException.
     */
    lateinit var db : DataBase

    fun getDB(): DataBase = db

    fun initDB(application: Context){
        // Using the application context keeps the database from holding onto an Activity.
        db = Room.databaseBuilder(application.applicationContext, DataBase::class.java, DBName)
            .addMigrations(MR_1_2)
            .addMigrations(MR_2_3)
            .addMigrations(MR_3_4)
            .addMigrations(MR_4_5)
            .addMigrations(MR_5_6)
            .build()
    }

    private val MR_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `adEntity` (`userId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        }
    }

    private val MR_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows that already exist get 'in' as their language value.
            database.execSQL("ALTER TABLE `comicHistory` ADD COLUMN language TEXT DEFAULT 'in'")
        }
    }

    private val MR_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `comicHistory` ADD COLUMN hThumb TEXT DEFAULT ''")
        }
    }

    private val MR_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `comicHistory` ADD COLUMN cornerMark TEXT DEFAULT ''")
        }
    }

    private val MR_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps this from failing when the table already exists. Its columns
            // must match the NovelHistory table that Room checks after migrating, or opening the
            // database fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS NovelHistory (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,novelId TEXT,chapterId TEXT,name TEXT,novelDesc TEXT,cover TEXT,firstWordPosition INTEGER,chapterPosition INTEGER,chapterCount INTEGER,updateTime INTEGER)")

        }
    }


}
