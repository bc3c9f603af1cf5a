package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Promotion attached to a VIP product. No field of it is read, so nothing is parcelled.
 */
class PromoteInfo : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoteInfo> {
        override fun createFromParcel(parcel: Parcel): PromoteInfo {
            return PromoteInfo()
        }

        override fun newArray(size: Int): Array<PromoteInfo?> {
            return arrayOfNulls(size)
        }
    }
}
