/*
 * Carries one coupon's fields and lets Android pass it between components through a Parcel. The
 * secondary constructor reads values back in the same order that writeToParcel writes them.
 */
package com.obtario.reader.gpen.mvvm.model.bean.coupon

import android.os.Parcel
import android.os.Parcelable

data class CouponDetail(
    var id: Int = 0,
    var title: String? = "",
    var amount: Int = 0,
    var type: Int,
    var url: String? = "",
    var remainTime: Long = 0,
    var img: String = "",
    var float: String = "",
    var duration: Long = 0,
    var dumpType: Int = 0
):Parcelable{
    /**
     * Reads in the order int, string, int, int, string, long, string, string, long, int, matching
     * writeToParcel. Swapping any call shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(amount)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeLong(remainTime)
        parcel.writeString(img)
        parcel.writeString(float)
        parcel.writeLong(duration)
        parcel.writeInt(dumpType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds parcels through a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<CouponDetail> {
        override fun createFromParcel(parcel: Parcel): CouponDetail {
            return CouponDetail(parcel)
        }

        override fun newArray(size: Int): Array<CouponDetail?> {
            return arrayOfNulls(size)
        }
    }


}
