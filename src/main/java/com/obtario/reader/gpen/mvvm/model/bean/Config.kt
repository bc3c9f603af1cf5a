/*
 * Carries app configuration and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must stay in the same field order, because a parcel is read back by
 * position. Nested objects and the nullable Int are written with a 0/1 presence marker.
 * Default-valued ints are written plainly.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Adding, removing or reordering a constructor parameter needs matching edits in both
 * writeToParcel and createFromParcel.
 */
data class Config(var version: Version? = null, var ipRegular: IpRegular? = null, var CoMember:String? = null, var viPWeeksCardStartTime:Int? = null,
                  var welfare:Int = 0,var coupon:Int = 0, val pangleAds:PangleAds? = null,var SEChannelSwitch:Int = 1,
                  var tradplusAd: TradplusAd? = null,
                  var ssvipCouponSwitch: Int = 0): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each nullable value is preceded by 0 (absent) or 1 (present)
        val version = version
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            version.writeToParcel(parcel, flags)
        }
        val ipRegular = ipRegular
        if (ipRegular == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ipRegular.writeToParcel(parcel, flags)
        }
        // writeString carries null itself, so no presence marker precedes CoMember.
        parcel.writeString(CoMember)
        val viPWeeksCardStartTime = viPWeeksCardStartTime
        if (viPWeeksCardStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viPWeeksCardStartTime)
        }
        // Non-null ints need no marker; a default Config() writes 0, 0, null, 0, 0, 0, 0, 1, 0, 0.
        parcel.writeInt(welfare)
        parcel.writeInt(coupon)
        if (pangleAds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pangleAds.writeToParcel(parcel, flags)
        }
        parcel.writeInt(SEChannelSwitch)
        val tradplusAd = tradplusAd
        if (tradplusAd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tradplusAd.writeToParcel(parcel, flags)
        }
        parcel.writeInt(ssvipCouponSwitch)
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            // Arguments are read in the same order as writeToParcel wrote them, matching the
            // constructor's parameter order.
            return Config(
                parcel.readInt().let {
                    if (it == 0) null else Version.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    // A 0 marker means nothing else was written for that field, so the next read
                    // moves on to the following field.
                    if (it == 0) null else parcelableCreator<IpRegular>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let {
                    if (it == 0) null else parcelableCreator<PangleAds>().createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readInt().let {
                    if (it == 0) null else TradplusAd.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt()
                )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
