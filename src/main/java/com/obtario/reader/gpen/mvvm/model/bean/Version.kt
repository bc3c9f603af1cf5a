/*
 * The newest-version answer, made Parcelable. writeToParcel writes every field in declaration
 * order, the secondary constructor reads them back in that same order, and CREATOR builds each
 * instance through that constructor.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The newest app version. type 2 forces the update; apkSize is in bytes.
 */
data class Version(
        var versionName: String? = null,
        var apkSize: Long = 0,
        var title: String? = null,
        var subtitle: String? = null,
        var content: String? = null,
        var type: Int = 0,
        var url: String? = null
) : Parcelable {
    /**
     * Reads must keep the exact order of writeToParcel below. A field added in one place and not
     * the other shifts every later read onto the wrong slot, for example apkSize would be read
     * from title's bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeLong(apkSize)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(content)
        parcel.writeInt(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Version> {
        override fun createFromParcel(parcel: Parcel): Version {
            return Version(parcel)
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }
}
