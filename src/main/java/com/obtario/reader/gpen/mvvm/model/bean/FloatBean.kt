/*
 * Holds an item's id, type, cover, title, content, book id and chapter id, and moves it through an
 * Android Parcel. Each nullable Int is written as a presence flag (0 or 1), followed by the value
 * only when it is present. The Creator reads the fields back in exactly the same order, so
 * writeToParcel and createFromParcel must always be changed together.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class FloatBean(
    var id: Int? = null,
    var type: Int? = 1,
    var cover: String? = null,
    var title: String? = null,
    var content: String? = null,
    var bookId: Int? = null,
    var chapterId: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null and no value follows, so id 42 writes 1 then 42, while a null id
        // writes just 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }

        // writeString accepts null itself, so the strings need no presence flag.
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(content)

        if (bookId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bookId!!)
        }

        if (chapterId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapterId!!)
        }
    }

    class Creator : Parcelable.Creator<FloatBean> {
        override fun createFromParcel(parcel: Parcel): FloatBean {
           // Kotlin evaluates the arguments left to right, so each value is read only after a
           // nonzero flag, matching the writer's layout.
           return FloatBean(
               if (parcel.readInt() == 0) null else parcel.readInt(),
               if (parcel.readInt() == 0) null else parcel.readInt(),
               parcel.readString(),
               parcel.readString(),
               parcel.readString(),
               if (parcel.readInt() == 0) null else parcel.readInt(),
               if (parcel.readInt() == 0) null else parcel.readInt(),
           )
        }

        override fun newArray(size: Int): Array<FloatBean?> {
            return arrayOfNulls<FloatBean>(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<FloatBean> = Creator()
    }
}
