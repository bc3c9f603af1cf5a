/*
 * Room row of the adEntity table, keyed by userId, holding a status.
 */
package com.obtario.reader.gpen.mvvm.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "adEntity")
data class AdEntity(
    @PrimaryKey var userId: String = "",
    var status: Int = 0,
)
