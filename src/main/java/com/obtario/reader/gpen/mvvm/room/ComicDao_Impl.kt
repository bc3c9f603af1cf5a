/*
 * Implements ComicDao by hand against Room's SQLiteStatement API. Writes go through two adapters,
 * one that inserts or replaces a whole comicHistory row and one that deletes by id. The three
 * queries prepare their SQL, bind parameters, turn rows into ComicEntity through the shared
 * readList, and close the statement in finally. Companion helpers carry nulls between Kotlin
 * values and SQL NULL in both directions.
 */
package com.obtario.reader.gpen.mvvm.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/** Hand-written in the shape of Room 2.7 Kotlin codegen. */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ComicDao_Impl(private val __db: RoomDatabase) : ComicDao {
  private val __insertAdapterOfComicEntity: EntityInsertAdapter<ComicEntity> = object : EntityInsertAdapter<ComicEntity>() {
    // nullif(?, 0) turns id 0 into NULL, so SQLite assigns a fresh rowid, while any other id
    // replaces the row that already has it. For example, id 0 inserts a new row and id 42
    // overwrites row 42.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `comicHistory` (`id`,`name`,`cover`,`uid`,`chapterId`,`chapterName`,`chapterPosition`,`chapterCount`,`updateTime`,`language`,`hThumb`,`cornerMark`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Bind indexes follow the column list above; nullable fields go through the companion helpers,
    // so a null becomes SQL NULL.
    protected override fun bind(statement: SQLiteStatement, entity: ComicEntity) {
      statement.bindLong(1, entity.id.toLong())
      bindText(statement, 2, entity.name)
      bindText(statement, 3, entity.cover)
      bindText(statement, 4, entity.uid)
      bindText(statement, 5, entity.chapterId)
      bindText(statement, 6, entity.chapterName)
      bindLong(statement, 7, entity.chapterPosition?.toLong())
      bindLong(statement, 8, entity.chapterCount?.toLong())
      bindLong(statement, 9, entity.updateTime)
      bindText(statement, 10, entity.language)
      bindText(statement, 11, entity.hThumb)
      bindText(statement, 12, entity.cornerMark)
    }
  }

  private val __deleteAdapterOfComicEntity: EntityDeleteOrUpdateAdapter<ComicEntity> = object : EntityDeleteOrUpdateAdapter<ComicEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `comicHistory` WHERE `id` = ?"

    // Only the id is bound, so a row is deleted by primary key whatever its other fields hold.
    protected override fun bind(statement: SQLiteStatement, entity: ComicEntity) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * performBlocking with read-only false and transaction true runs the write on a writable
   * connection inside a transaction and blocks the caller until it finishes.
   */
  public override fun insert(entity: ComicEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfComicEntity.insert(_connection, entity)
  }

  /**
   * handleMultiple deletes each entity in turn within the same transaction. An id with no row
   * deletes nothing, and an empty list does nothing.
   */
  public override fun deleteList(list: List<ComicEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfComicEntity.handleMultiple(_connection, list)
  }

  public override fun getComicHistoryById(comicId: Int): ComicEntity? {
    val _sql = "SELECT * FROM comicHistory WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, comicId.toLong())
        // The id is the primary key, so at most one row comes back; firstOrNull gives null when
        // there is none.
        readList(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getComicHistory(userId: String): List<ComicEntity> {
    val _sql = "SELECT * FROM comicHistory WHERE uid = ? ORDER BY updateTime DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, userId)
        readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getComicHistory(): List<ComicEntity> {
    val _sql = "SELECT * FROM comicHistory ORDER BY updateTime DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Column indexes are looked up by name once per query; getColumnIndexOrThrow throws if a column
   * is missing from the result.
   */
  private fun readList(_stmt: SQLiteStatement): List<ComicEntity> {
    val _cId = getColumnIndexOrThrow(_stmt, "id")
    val _cName = getColumnIndexOrThrow(_stmt, "name")
    val _cCover = getColumnIndexOrThrow(_stmt, "cover")
    val _cUid = getColumnIndexOrThrow(_stmt, "uid")
    val _cChapterId = getColumnIndexOrThrow(_stmt, "chapterId")
    val _cChapterName = getColumnIndexOrThrow(_stmt, "chapterName")
    val _cChapterPosition = getColumnIndexOrThrow(_stmt, "chapterPosition")
    val _cChapterCount = getColumnIndexOrThrow(_stmt, "chapterCount")
    val _cUpdateTime = getColumnIndexOrThrow(_stmt, "updateTime")
    val _cLanguage = getColumnIndexOrThrow(_stmt, "language")
    val _cHThumb = getColumnIndexOrThrow(_stmt, "hThumb")
    val _cCornerMark = getColumnIndexOrThrow(_stmt, "cornerMark")
    val _result = mutableListOf<ComicEntity>()
    // step moves to the next row and returns false after the last one, so an empty result gives an
    // empty list.
    while (_stmt.step()) {
      _result.add(
        ComicEntity(
          _stmt.getLong(_cId).toInt(),
          text(_stmt, _cName),
          text(_stmt, _cCover),
          text(_stmt, _cUid),
          text(_stmt, _cChapterId),
          text(_stmt, _cChapterName),
          long(_stmt, _cChapterPosition)?.toInt(),
          long(_stmt, _cChapterCount)?.toInt(),
          long(_stmt, _cUpdateTime),
          text(_stmt, _cLanguage),
          text(_stmt, _cHThumb),
          text(_stmt, _cCornerMark),
        )
      )
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * bindText and bindLong send a Kotlin null as bindNull, so optional fields are stored as SQL
     * NULL.
     */
    internal fun bindText(statement: SQLiteStatement, index: Int, value: String?) {
      if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    internal fun bindLong(statement: SQLiteStatement, index: Int, value: Long?) {
      if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    internal fun text(statement: SQLiteStatement, index: Int): String? =
      if (statement.isNull(index)) null else statement.getText(index)

    /**
     * long and text check isNull first because getLong reads NULL as 0. Without the check, a NULL
     * chapterPosition would come back as 0 instead of null.
     */
    internal fun long(statement: SQLiteStatement, index: Int): Long? =
      if (statement.isNull(index)) null else statement.getLong(index)
  }
}
