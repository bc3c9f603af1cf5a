/*
 * Holds task progress counts and a nullable doubling flag, and parcels them by hand. writeToParcel
 * and createFromParcel must read and write the fields in the same order.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class FinishTaskBean(var timestemp:Long = 0,var taskId:String? = null, var maxNum:Int = 0,var completeNum:Int = 0,var isDouble:Boolean? = null,var goldNun:Int = 0):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestemp)
        parcel.writeString(taskId)
        parcel.writeInt(maxNum)
        parcel.writeInt(completeNum)
        // 0 when absent, otherwise 1 followed by the value
        val isDouble = isDouble
        if (isDouble == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so isDouble = false writes 1 then 0.
            parcel.writeInt(if (isDouble){1}else{0})
        }
        parcel.writeInt(goldNun)
    }

    companion object CREATOR : Parcelable.Creator<FinishTaskBean> {
        override fun createFromParcel(parcel: Parcel): FinishTaskBean {
            // Constructor arguments are read positionally in the order writeToParcel wrote them.
            return FinishTaskBean(parcel.readLong(),parcel.readString(),parcel.readInt(),parcel.readInt(),
                parcel.readInt().let {
                    // With marker 0 no value follows, so the next read is goldNun; any nonzero
                    // stored value reads back as true.
                    if (it ==0){null}else{parcel.readInt() != 0}
                },parcel.readInt())
        }

        override fun newArray(size: Int): Array<FinishTaskBean?> {
            return arrayOfNulls(size)
        }
    }

}
