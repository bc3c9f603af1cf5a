/*
 * PayItem describes one purchasable option, with an optional nested StoryExt, and can be sent
 * between Android components inside a Parcel. Each class writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order. Before the StoryExt data, a
 * 0/1 integer records whether it is present. The transformPayItemV2 extension copies a subset of
 * the fields into a PayItemV2.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class PayItem(
    var id: String = "",
    var price: String? = null,
    var originalPrice: String? = null,
    var equivalentPrice: String? = null,
    var title: String? = null,
    var send_coin: String? = null,
    var symbol: String? = null,
    var type: Int = 0,
    var is_first: Int = 0,
    var center_info: String? = null,
    var sub_title_a: String? = null,
    var sub_title_b: String? = null,
    var sub_title_c: String? = null,
    var story_ext: StoryExt? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must stay identical to the read order in CREATOR.createFromParcel, so a new
     * field has to go in at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(price)
        writeString(originalPrice)
        writeString(equivalentPrice)
        writeString(title)
        writeString(send_coin)
        writeString(symbol)
        writeInt(type)
        writeInt(is_first)
        writeString(center_info)
        writeString(sub_title_a)
        writeString(sub_title_b)
        writeString(sub_title_c)
        // A leading int of 0 means no StoryExt follows and 1 means its six strings follow, so the
        // reader knows whether to read them.
        if (story_ext == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // StoryExt writes its fields into this same parcel with no header of its own.
            story_ext!!.writeToParcel(this, flags)
        }

    }


    data class StoryExt(
        var id: String?=null,
        var name: String?=null,
        var title: String?=null,
        var des: String?=null,
        var price: String?=null,
        var old_price: String?=null
    ):Parcelable{
        override fun describeContents()= 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
            writeString(id)
            writeString(name)
            writeString(title)
            writeString(des)
            writeString(price)
            writeString(old_price)
        }

        companion object CREATOR : Parcelable.Creator<StoryExt?> {
            /**
             * The six strings are read in the order StoryExt.writeToParcel writes them, and any of
             * them may be null.
             */
            override fun createFromParcel(parcel: Parcel) = StoryExt(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<StoryExt?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<PayItem?> {
        override fun createFromParcel(parcel: Parcel) = PayItem(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null
            else StoryExt.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<PayItem?> = arrayOfNulls(size)

    }

}

/**
 * The price value fills both the second and third arguments, and constants fill the others. The
 * fields equivalentPrice, send_coin, symbol, is_first and story_ext are not carried over.
 */
fun PayItem.transformPayItemV2(): PayItemV2 {
    return PayItemV2(
        id,
        price,
        price,
        originalPrice,
        0,
        title,
        null,
        type,
        center_info,
        sub_title_a,
        sub_title_b,
        sub_title_c,
        null,
        null
    )
}
