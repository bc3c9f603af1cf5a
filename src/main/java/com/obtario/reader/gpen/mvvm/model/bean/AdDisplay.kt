package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Google ad switches; 0 turns that ad kind off.
 */
data class AdDisplay(
        var splashAd: Int = 1,
        var interstitialAd: Int = 1,
        var unlockChapterSwitch: Int = 1
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(splashAd)
        parcel.writeInt(interstitialAd)
        parcel.writeInt(unlockChapterSwitch)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdDisplay> {
        override fun createFromParcel(parcel: Parcel): AdDisplay {
            return AdDisplay(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AdDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
