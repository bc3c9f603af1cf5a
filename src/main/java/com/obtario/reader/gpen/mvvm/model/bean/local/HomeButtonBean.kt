/*
 * Holds a home button's title and an optional icon. The icon is parcelled behind a presence flag
 * so that a null value survives the round trip.
 */
package com.obtario.reader.gpen.mvvm.model.bean.local

import android.os.Parcel
import android.os.Parcelable

data class HomeButtonBean(var title:String = "", var icon:Int? = null):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null icon writes only 0, while icon 7 writes 1 and then 7. The constructor reads the
        // second int only after it sees a nonzero flag.
        if (icon == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(icon!!)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeButtonBean> {
        override fun createFromParcel(parcel: Parcel): HomeButtonBean {
            return HomeButtonBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeButtonBean?> {
            return arrayOfNulls(size)
        }
    }

}
