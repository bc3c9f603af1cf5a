/*
 * Holds one purchasable pay option (prices, VIP level, titles, rights and promotion) and copies it
 * through an Android Parcel. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Any change to one side must be
 * mirrored on the other. Each nullable nested value is preceded by an int flag: 0 for null, 1 for
 * present.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class PayItemV2(
        var id: String = "",
        var price: String?=null,
        var showPrice: String?=null,
        var originalPrice: String?=null,
        var vipLevel: Int = 0,
        var title:String?=null,
        var symbol: String?=null,
        var type: Int = 0,
        var centerInfo: String?=null,
        var subTitleA:String?=null,
        var subTitleB:String?=null,
        var subTitleC:String?=null,
        var rights:List<VipRightItem>?=null,
        var promoteInfo:PromoteInfo?=null

):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(price)
        parcel.writeString(showPrice)
        parcel.writeString(originalPrice)
        parcel.writeInt(vipLevel)
        parcel.writeString(title)
        parcel.writeString(symbol)
        parcel.writeInt(type)
        parcel.writeString(centerInfo)
        parcel.writeString(subTitleA)
        parcel.writeString(subTitleB)
        parcel.writeString(subTitleC)
        // A null list writes only 0, while a list writes 1, its size, then each item; for example,
        // two rights give 1, 2, item, item. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        if (rights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rights!!.size)
            for (item in rights!!) {
                item.writeToParcel(parcel, flags)
            }
        }

        // A flag of 1 is followed by the promotion's own fields, which
        // PromoteInfo.createFromParcel must read in the same order.
        if (promoteInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.promoteInfo!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayItemV2> {
        override fun createFromParcel(parcel: Parcel): PayItemV2 {
            // The first readString uses !! because id is non-null and is always written first by
            // writeToParcel.
            return PayItemV2(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val rights = arrayListOf<VipRightItem>()
                    // The loop reads as many items as the count written in writeToParcel, keeping
                    // the parcel position aligned for the promotion flag that follows.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        rights += VipRightItem.CREATOR.createFromParcel(parcel)
                    }
                    rights
                },
                if (parcel.readInt() == 0) null else PromoteInfo.createFromParcel(parcel)

                )
        }

        override fun newArray(size: Int): Array<PayItemV2?> {
            return arrayOfNulls(size)
        }
    }

}
