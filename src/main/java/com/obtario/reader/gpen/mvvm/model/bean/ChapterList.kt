/*
 * Describes one chapter entry as Gson maps it, with the svip and unlock_time JSON keys renamed,
 * and makes it Parcelable. CREATOR rebuilds an instance by passing values positionally to the
 * constructor, in exactly the sequence writeToParcel writes them. The two lists and the
 * constructor's parameter order must therefore change together. A mismatch shifts every later
 * field or reads a Long slot as Int slots.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChapterList(
    var id: String? = null,
    var book_id: String? = null,
    var volume_id: Int = 0,
    var idx: Int = 0,
    var title: String? = null,
    var chapter_thumb: String? = null,
    var isvip: Int = 0,
    @SerializedName("svip")
    var isSVip: Int = 0,
    var price: Int = 0,
    var addtime: Long = 0,
    var updatetime: Long = 0,
    var check_status: Int = 0,
    var is_buy: Int = 0,
    var view: Int = 0,
    var status: Int = 0,
    var chapter_status: Int = 0,
    var del_time: String? = null,
    var chapter_id: String? = null,
    var work_id: String? = null,
    var thumb: String? = null,
    var sum: Int = 0,
    var create_date: Long = 0,
    var is_read: Int = 0,
    var is_new: Int = 0,
    @SerializedName("unlock_time")
    var unlockTime: Long = 0L,
    var isAheadChapter: Int = 0
) : Parcelable {
    // The lock sheet reads these flags in call form.
    @JvmName("aheadChapter") fun isAheadChapter() = isAheadChapter
    /**
     * Both functions just return the Int property. The JvmName renames are needed because a Kotlin
     * property whose name starts with "is" already compiles to a JVM getter of that same name, so
     * isSVip() without the rename would clash.
     */
    @JvmName("sVip") fun isSVip() = isSVip


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterList> {
            // Arguments follow the constructor's parameter order. For example, the third value
            // read, an Int, fills volume_id, and the four Longs land on addtime, updatetime,
            // create_date and unlockTime.
            override fun createFromParcel(parcel: Parcel): ChapterList = ChapterList(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<ChapterList?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Strings may be null and round-trip as null through writeString and readString. Numeric
     * fields are non-null primitives, so unlike BookVipBean's status they need no presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(book_id)
        parcel.writeInt(volume_id)
        parcel.writeInt(idx)
        parcel.writeString(title)
        parcel.writeString(chapter_thumb)
        parcel.writeInt(isvip)
        parcel.writeInt(isSVip)
        parcel.writeInt(price)
        parcel.writeLong(addtime)
        parcel.writeLong(updatetime)
        parcel.writeInt(check_status)
        parcel.writeInt(is_buy)
        parcel.writeInt(view)
        parcel.writeInt(status)
        parcel.writeInt(chapter_status)
        parcel.writeString(del_time)
        parcel.writeString(chapter_id)
        parcel.writeString(work_id)
        parcel.writeString(thumb)
        parcel.writeInt(sum)
        parcel.writeLong(create_date)
        parcel.writeInt(is_read)
        parcel.writeInt(is_new)
        parcel.writeLong(unlockTime)
        parcel.writeInt(isAheadChapter)
    }
}
