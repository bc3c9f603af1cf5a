package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class GooglePayItem(
    var productId: String,
    var money: String,
    var orderSn: String,
    var payType: String,
    var currency: String,
    var isRenewal: Int = 0,
    var comicId: String? = null,
    var detail: String? = null,
    var payMaxUrl: String? = null,
    var USPrice: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel format. Creator reads by position in the same order, so
     * adding or moving a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(productId)
        parcel.writeString(money)
        parcel.writeString(orderSn)
        parcel.writeString(payType)
        parcel.writeString(currency)
        parcel.writeInt(isRenewal)
        parcel.writeString(comicId)
        parcel.writeString(detail)
        parcel.writeString(payMaxUrl)
        parcel.writeString(USPrice)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<GooglePayItem> = Creator()
    }

     class Creator : Parcelable.Creator<GooglePayItem>{
        /**
         * The six non-null Strings are asserted with !!, so a parcel holding null in any of those
         * slots throws instead of building the item.
         */
        override fun createFromParcel(parcel: Parcel): GooglePayItem {
            return GooglePayItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
                )
        }
        override fun newArray(p0: Int): Array<GooglePayItem?> {
            return arrayOfNulls<GooglePayItem>(p0)
        }
    }

}
