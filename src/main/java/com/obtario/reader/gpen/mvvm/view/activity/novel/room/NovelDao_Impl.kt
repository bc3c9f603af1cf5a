/*
 * Implements the novel reading-history DAO on a Room database through the SQLite driver API.
 * Inserts go through one insert adapter that writes all ten NovelHistory columns with replace on
 * conflict. The lookup prepares a statement, binds the novel id, maps rows with readList and keeps
 * the first. Both run through performBlocking, so they block the calling thread. Binding and
 * reading nullable values goes through helpers imported from the comic DAO's companion.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.obtario.reader.gpen.mvvm.room.ComicDao_Impl.Companion.bindLong
import com.obtario.reader.gpen.mvvm.room.ComicDao_Impl.Companion.bindText
import com.obtario.reader.gpen.mvvm.room.ComicDao_Impl.Companion.long
import com.obtario.reader.gpen.mvvm.room.ComicDao_Impl.Companion.text
import kotlin.reflect.KClass

/** Hand-written in the shape of Room 2.7 Kotlin codegen. */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NovelDao_Impl(private val __db: RoomDatabase) : NovelDao {
  private val __insertAdapterOfNovelEntity: EntityInsertAdapter<NovelEntity> = object : EntityInsertAdapter<NovelEntity>() {
    // nullif(?, 0) writes a zero id as NULL, so the database chooses the key for an unsaved
    // entity, while any other id replaces the row with that id.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `NovelHistory` (`id`,`novelId`,`chapterId`,`name`,`novelDesc`,`cover`,`firstWordPosition`,`chapterPosition`,`chapterCount`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    // Parameter indexes follow the column order of createQuery. Reordering either side shifts
    // values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: NovelEntity) {
      statement.bindLong(1, entity.id.toLong())
      bindText(statement, 2, entity.novelId)
      bindText(statement, 3, entity.chapterId)
      bindText(statement, 4, entity.name)
      bindText(statement, 5, entity.novelDesc)
      bindText(statement, 6, entity.cover)
      bindLong(statement, 7, entity.firstWordPosition?.toLong())
      bindLong(statement, 8, entity.chapterPosition?.toLong())
      bindLong(statement, 9, entity.chapterCount?.toLong())
      bindLong(statement, 10, entity.updateTime)
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id from the insert adapter.
   */
  public override fun insert(entity: NovelEntity): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfNovelEntity.insertAndReturnId(_connection, entity)
  }

  public override fun getNovelHistory(novelId: String): NovelEntity? {
    val _sql = "SELECT * FROM NovelHistory WHERE novelId = ? ORDER BY updateTime DESC LIMIT 1"
    // Runs read-only and outside a transaction. The statement is closed in finally even when
    // reading throws.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, novelId)
        // LIMIT 1 leaves at most one row, so firstOrNull yields null when the novel has no
        // history.
        readList(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Column indexes are looked up by name once, before stepping, so a missing column throws before
   * any row is read. Each step then builds one NovelEntity and narrows the stored longs to Int.
   */
  private fun readList(_stmt: SQLiteStatement): List<NovelEntity> {
    val _cId = getColumnIndexOrThrow(_stmt, "id")
    val _cNovelId = getColumnIndexOrThrow(_stmt, "novelId")
    val _cChapterId = getColumnIndexOrThrow(_stmt, "chapterId")
    val _cName = getColumnIndexOrThrow(_stmt, "name")
    val _cNovelDesc = getColumnIndexOrThrow(_stmt, "novelDesc")
    val _cCover = getColumnIndexOrThrow(_stmt, "cover")
    val _cFirstWordPosition = getColumnIndexOrThrow(_stmt, "firstWordPosition")
    val _cChapterPosition = getColumnIndexOrThrow(_stmt, "chapterPosition")
    val _cChapterCount = getColumnIndexOrThrow(_stmt, "chapterCount")
    val _cUpdateTime = getColumnIndexOrThrow(_stmt, "updateTime")
    val _result = mutableListOf<NovelEntity>()
    while (_stmt.step()) {
      _result.add(
        NovelEntity(
          _stmt.getLong(_cId).toInt(),
          text(_stmt, _cNovelId),
          text(_stmt, _cChapterId),
          text(_stmt, _cName),
          text(_stmt, _cNovelDesc),
          text(_stmt, _cCover),
          long(_stmt, _cFirstWordPosition)?.toInt(),
          long(_stmt, _cChapterPosition)?.toInt(),
          long(_stmt, _cChapterCount)?.toInt(),
          long(_stmt, _cUpdateTime),
        )
      )
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
