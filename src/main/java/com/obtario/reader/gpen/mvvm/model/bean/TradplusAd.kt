/*
 * Carries the reader's ad-unlock count as a Parcelable. writeToParcel writes the single int and
 * createFromParcel reads it back, so the two must change together.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * readPageIncentiveVideoNum 0 turns the reader's ad unlock off.
 */
data class TradplusAd(
        var readPageIncentiveVideoNum: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(readPageIncentiveVideoNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TradplusAd> {
        override fun createFromParcel(parcel: Parcel): TradplusAd {
            return TradplusAd(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TradplusAd?> {
            return arrayOfNulls(size)
        }
    }
}
