package com.obtario.reader.gpen.mvvm.room

import androidx.room.Dao

/**
 * The adEntity table has no reader or writer yet.
 */
@Dao
interface AdDao
