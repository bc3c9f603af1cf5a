/*
 * Holds one VIP benefit entry and converts it to and from an Android Parcel. writeToParcel writes
 * the seven fields in declaration order. The nested Creator reads them back in that same order
 * through the constructor, so the two must change together. CREATOR exposes that Creator to the
 * platform.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class VipRightItem(

    var icon: String? = null,

    var id: Int = 0,

    /**
     * 若是非VIP专享，则为VIP可领金池则为n金币；VIP免费读标签
     * */
    var tag: String? = null,

    /**
     * 福利标题  白金会员免费读\畅听\畅看全站书籍
     * */
    var title: String? = null,

    var textColor: Int? = null,

    var level: Int? = 0,

    var isShowMask: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeInt(id)
        dest.writeString(tag)
        dest.writeString(title)
        // nullable Int: presence flag followed by the value
        if(textColor == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(textColor!!)
        }
        // Uses the same presence-flag scheme as textColor: a null level writes just 0, and a level
        // of 7 writes 1 then 7.
        if(level == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(level!!)
        }
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isShowMask) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VipRightItem> {
        /**
         * Arguments are evaluated left to right, so the reads follow the write order; a flag of 0
         * yields null without reading a value.
         */
        override fun createFromParcel(parcel: Parcel): VipRightItem {
            return VipRightItem(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VipRightItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipRightItem> = Creator()
    }
}
