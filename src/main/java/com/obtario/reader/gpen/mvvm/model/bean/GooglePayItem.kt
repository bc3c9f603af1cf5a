/*
 * Carries one purchase order, with its product, price, order number, pay channel and currency,
 * between components through a Parcel, and turns it into the payment library's OrderRequest.
 * Fields are written and read in declaration order with no null flags: the nullable strings rely
 * on writeString and readString passing null through, and the Creator asserts non-null for the
 * rest. transformOrder also takes the desk name and user id from Constant, so its result depends
 * on that shared state at the moment of the call.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.synovo.pay.bean.OrderRequest
import com.synovo.pay.bean.Payment
import com.synovo.pay.bean.Product
import com.synovo.pay.bean.User
import com.obtario.reader.gpen.constant.Constant
import com.melvitix.tools.base.BaseExtension.asJson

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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(money)
        parcel.writeString(orderSn)
        parcel.writeString(payType)
        parcel.writeString(currency)
        // isRenewal is non-null, so it is written as a plain int, 0 by default.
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
        override fun createFromParcel(parcel: Parcel): GooglePayItem {
            // The !! on productId, money, orderSn, payType, currency and USPrice throws
            // NullPointerException if a null string is read; the writer fills those slots from
            // non-null fields, so this holds only while both sides keep the same order.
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
        override fun newArray(size: Int): Array<GooglePayItem?> {
            return arrayOfNulls<GooglePayItem>(size)
        }
    }

}

/**
 * An isRenewal of exactly 1 maps to "subs", and any other value, including 0, maps to "inapp".
 * The web pay page is the order's own URL, else the cashier desk's detail; its title is the desk's name.
 * comicId is sent as a one-key JSON object.
 */
fun GooglePayItem.transformOrder(): OrderRequest {
    // The URL falls back to this item's own detail field when payMaxUrl is null, and is null when
    // both are. The title is null when Constant.orderDesk is null or no desk entry's type equals
    // payType.
    return this.run {
        OrderRequest(
            orderSn,
            Payment(payType, payMaxUrl ?: detail, Constant.orderDesk?.firstOrNull { it.type == payType }?.name),
            Product(productId, money, currency = currency, renewalType = if (this.isRenewal == 1) "subs" else "inapp"),
            User(Constant.userId),
            mapOf(
                "comicId" to comicId
            ).asJson()
        )
    }
}
