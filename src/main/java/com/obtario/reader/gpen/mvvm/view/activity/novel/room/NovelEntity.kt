/*
 * Defines a Room row in table NovelHistory that records where a novel was being read: the chapter,
 * the first word's position, the chapter index, the chapter count and the update time. It is also
 * Parcelable, so it can be passed between components. The parcel layout is the id, then five
 * strings, then four nullable numbers. Each number is preceded by a 1 or 0 presence flag, and
 * writeToParcel and the Parcel constructor must keep this order in step.
 */
package com.obtario.reader.gpen.mvvm.view.activity.novel.room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NovelHistory")
data class NovelEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var novelId: String? = "",
    var chapterId: String? = "",
    var name: String? = null,
    var novelDesc: String? = "",
    var cover: String? = null,
    var firstWordPosition: Int? = 0,
    var chapterPosition: Int? = 0,
    var chapterCount: Int? = null,
    var updateTime: Long? = null,
    ):Parcelable{companion object CREATOR : Parcelable.Creator<NovelEntity> {
    /**
     * Delegates to the Parcel constructor, which reads the fields in the order writeToParcel wrote
     * them.
     */
    override fun createFromParcel(parcel: Parcel,): NovelEntity = NovelEntity(parcel,)

    override fun newArray(size: Int,): Array<NovelEntity?> = arrayOfNulls(size,)
}

    // Nullable numbers are preceded by a presence flag: 0 means null
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    )

    /**
     * Worked example: chapterPosition = 3 writes 1 and then 3, while a null value writes only 0.
     * The reader checks the flag first, so it reads the value only when the flag is 1 and stays
     * aligned either way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int,) {
        parcel.writeInt(id,)
        parcel.writeString(novelId,)
        parcel.writeString(chapterId,)
        parcel.writeString(name,)
        parcel.writeString(novelDesc,)
        parcel.writeString(cover,)
        if (firstWordPosition == null) {
            parcel.writeInt(0,)
        } else {
            parcel.writeInt(1,)
            firstWordPosition?.let { parcel.writeInt(it,) }
        }
        if (chapterPosition == null) {
            parcel.writeInt(0,)
        } else {
            parcel.writeInt(1,)
            chapterPosition?.let { parcel.writeInt(it,) }
        }
        if (chapterCount == null) {
            parcel.writeInt(0,)
        } else {
            parcel.writeInt(1,)
            chapterCount?.let { parcel.writeInt(it,) }
        }
        if (updateTime == null) {
            parcel.writeInt(0,)
        } else {
            parcel.writeInt(1,)
            // The update time is written as a Long, so the reader must use readLong here, not
            // readInt.
            updateTime?.let { parcel.writeLong(it,) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
