/*
 * Groups four lists of VIP benefit entries and parcels each one as a length-prefixed sequence.
 * writeToParcel handles home, vip, special and wallet in turn, writing each list's size and then
 * every item through VipRightItem.writeToParcel. The Creator reads four size-and-items blocks in
 * the same order and rebuilds each item with VipRightItem.CREATOR. Items carry no separators, so
 * any change to VipRightItem's field layout shifts every later read.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable

data class VipRights(
    var homeRights: List<VipRightItem>,
    var vipRights: List<VipRightItem>,
    var specialRights: List<VipRightItem>,
    var walletRights: List<VipRightItem>,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Inside apply, this refers to the list size; an empty list writes only 0 and no
            // items.
            homeRights.size.apply {
                dest.writeInt(this)
                homeRights.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            vipRights.size.apply {
                dest.writeInt(this)
                vipRights.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            specialRights.size.apply {
                dest.writeInt(this)
                specialRights.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            walletRights.size.apply {
                dest.writeInt(this)
                walletRights.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VipRights> {
        override fun createFromParcel(parcel: Parcel): VipRights {
            return VipRights(
                mutableListOf<VipRightItem>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(VipRightItem.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<VipRightItem>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(VipRightItem.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<VipRightItem>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(VipRightItem.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<VipRightItem>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(VipRightItem.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<VipRights?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipRights> = Creator()
    }
}
