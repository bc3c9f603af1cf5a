/*
 * Holds three unlock counters and makes them Parcelable, so they can be written to a Parcel and
 * rebuilt from one, always as three ints in one fixed order.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class UnlockChapter(
    var unlockCount: Int = 0,
    var unlockNum: Int = 0,
    var unlockUseCount: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unlockCount)
        parcel.writeInt(unlockNum)
        parcel.writeInt(unlockUseCount)
    }

    companion object CREATOR : Parcelable.Creator<UnlockChapter> {
        override fun createFromParcel(parcel: Parcel): UnlockChapter {
            // Reads the ints in the order writeToParcel wrote them: unlockCount, unlockNum, then
            // unlockUseCount. Reordering either side would silently swap the values.
            return UnlockChapter(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<UnlockChapter?> {
            return arrayOfNulls(size)
        }
    }
}
