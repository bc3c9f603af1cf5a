/*
 * Holds a navigation entry's title, three optional icon ids and a VIP flag. They are parcelled in
 * a fixed order, and each icon is preceded by a presence int.
 */
package com.obtario.reader.gpen.mvvm.model.bean.local

import android.os.Parcel
import android.os.Parcelable

data class  NavigationBean(
    var title:String? = null,
    var icon:Int? = null,
    var selectIcon:Int? = null,
    var unSelectIcon:Int? = null,
    var isVip:Boolean = false):Parcelable{

    /**
     * Each nullable icon reads a flag int first and reads the value only if that flag is nonzero,
     * so the read order must mirror writeToParcel field by field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (icon == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(icon!!)}
        if (selectIcon == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(selectIcon!!)}
        if (unSelectIcon == null) parcel.writeInt(0) else {parcel.writeInt(1);parcel.writeInt(unSelectIcon!!)}
        // isVip travels as 1 or 0, and the constructor reads any nonzero int back as true.
        parcel.writeInt(if (isVip) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationBean> {
        override fun createFromParcel(parcel: Parcel): NavigationBean {
            return NavigationBean(parcel)
        }

        override fun newArray(size: Int): Array<NavigationBean?> {
            return arrayOfNulls(size)
        }
    }


}
