package com.obtario.reader.gpen.mvvm.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelDao
import com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelDao_Impl

import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DataBase_Impl : DataBase() {
  private val _comicDao: Lazy<ComicDao> = lazy {
    ComicDao_Impl(this)
  }

  private val _adDao: Lazy<AdDao> = lazy {
    AdDao_Impl(this)
  }

  private val _novelDao: Lazy<NovelDao> = lazy {
    NovelDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(6, "3ed32c578542a35fc07454cd4e6f241d", "5bcbab9a5544685102fcb17f4c6b5681") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `comicHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `cover` TEXT, `uid` TEXT, `chapterId` TEXT, `chapterName` TEXT, `chapterPosition` INTEGER, `chapterCount` INTEGER, `updateTime` INTEGER, `language` TEXT, `hThumb` TEXT, `cornerMark` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `adEntity` (`userId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NovelHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `novelId` TEXT, `chapterId` TEXT, `name` TEXT, `novelDesc` TEXT, `cover` TEXT, `firstWordPosition` INTEGER, `chapterPosition` INTEGER, `chapterCount` INTEGER, `updateTime` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ed32c578542a35fc07454cd4e6f241d')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `comicHistory`")
        connection.execSQL("DROP TABLE IF EXISTS `adEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `NovelHistory`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsComicHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsComicHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("uid", TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterId", TableInfo.Column("chapterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterName", TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterPosition", TableInfo.Column("chapterPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("chapterCount", TableInfo.Column("chapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("updateTime", TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("language", TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("hThumb", TableInfo.Column("hThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsComicHistory.put("cornerMark", TableInfo.Column("cornerMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysComicHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesComicHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoComicHistory: TableInfo = TableInfo("comicHistory", _columnsComicHistory, _foreignKeysComicHistory, _indicesComicHistory)
        val _existingComicHistory: TableInfo = read(connection, "comicHistory")
        if (!_infoComicHistory.equals(_existingComicHistory)) {
          return RoomOpenDelegate.ValidationResult(false, "comicHistory(com.obtario.reader.gpen.mvvm.room.ComicEntity).\n Expected:\n" + _infoComicHistory + "\n Found:\n" + _existingComicHistory)
        }
        val _columnsAdEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAdEntity.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAdEntity.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAdEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAdEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAdEntity: TableInfo = TableInfo("adEntity", _columnsAdEntity, _foreignKeysAdEntity, _indicesAdEntity)
        val _existingAdEntity: TableInfo = read(connection, "adEntity")
        if (!_infoAdEntity.equals(_existingAdEntity)) {
          return RoomOpenDelegate.ValidationResult(false, "adEntity(com.obtario.reader.gpen.mvvm.room.AdEntity).\n Expected:\n" + _infoAdEntity + "\n Found:\n" + _existingAdEntity)
        }
        val _columnsNovelHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNovelHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("novelId", TableInfo.Column("novelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("chapterId", TableInfo.Column("chapterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("novelDesc", TableInfo.Column("novelDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("cover", TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("firstWordPosition", TableInfo.Column("firstWordPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("chapterPosition", TableInfo.Column("chapterPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("chapterCount", TableInfo.Column("chapterCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNovelHistory.put("updateTime", TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNovelHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNovelHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNovelHistory: TableInfo = TableInfo("NovelHistory", _columnsNovelHistory, _foreignKeysNovelHistory, _indicesNovelHistory)
        val _existingNovelHistory: TableInfo = read(connection, "NovelHistory")
        if (!_infoNovelHistory.equals(_existingNovelHistory)) {
          return RoomOpenDelegate.ValidationResult(false, "NovelHistory(com.obtario.reader.gpen.mvvm.view.activity.novel.room.NovelEntity).\n Expected:\n" + _infoNovelHistory + "\n Found:\n" + _existingNovelHistory)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "comicHistory", "adEntity", "NovelHistory")
  }

  public override fun clearAllTables() {
    super.performClear(false, "comicHistory", "adEntity", "NovelHistory")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ComicDao::class, ComicDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AdDao::class, AdDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NovelDao::class, NovelDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun createComicDao(): ComicDao = _comicDao.value

  public override fun createAdDao(): AdDao = _adDao.value

  public override fun createNovelDao(): NovelDao = _novelDao.value
}
