/*
 * Carries a conversion code, an optional integer status and a description through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, and
 * status is preceded by a presence flag.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class BookVipBean(
    var conversion_code: String? = null,
    var status: Int? = null,
    var desc: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookVipBean> = object : Parcelable.Creator<BookVipBean> {
            override fun createFromParcel(parcel: Parcel) = BookVipBean(
                conversion_code = parcel.readString(),
                // a leading 0 marks a null status, otherwise the value follows
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                desc = parcel.readString()
            )

            override fun newArray(size: Int): Array<BookVipBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversion_code)
        // Copying the mutable property to a local lets Kotlin smart-cast it to Int. For example,
        // status 3 is written as 1 then 3, and null is written as a single 0.
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(desc)
    }
}
