package com.obtario.reader.gpen.mvvm.room

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** Hand-written in the shape of Room 2.7 Kotlin codegen. */
public class AdDao_Impl(private val __db: RoomDatabase) : AdDao {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
