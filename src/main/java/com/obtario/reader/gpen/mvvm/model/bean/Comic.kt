/*
 * Holds one comic's metadata as parsed by Gson and passes it between Android components as a
 * Parcelable. writeToParcel flattens all 27 properties in constructor order. The nested Creator,
 * exposed through CREATOR, reads them back by position into the primary constructor, so both lists
 * must stay in the same sequence. The JSON key ratingContent is mapped onto weeklyUpdateTime.
 * equals and hashCode are written out by hand over the same 27 properties, so a new property has
 * to be added to all four member bodies.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * cornerMark and isSinglePurchase have no defaults, so every call, including the one in Creator,
 * must supply them; the other properties may be left out.
 */
data class Comic(
    var id: String? = null,
    var title: String? = null,
    var describe: String? = null,
    var hThumb: String? = null,
    var vThumb: String? = null,
    var view: String? = null,
    var author: String? = null,
    var date: String? = null,
    var collect: String? = null,
    var isEnd: Int = 0,
    var ad: Int = 0,
    var nowChapter: String? = null,
    var firstChapterId: String? = null,
    var categories: MutableList<String>? = null,
    var isFollow: Int = 0,
    var heat: Int = 0,
    var free: Int = 0,
    var isNew: Int = 0,
    var followTime: String = "",
    var unlockTime: Long = 0,
    var isStar: Int = 0,
    var isUrgeUpdate: Int = 0,
    @SerializedName("ratingContent")
    var weeklyUpdateTime: String = "",
    var cornerMark: String?,
    var isSinglePurchase: Int,
    var foldingNum: Int = 0,
    var isSvipRead: Int = 0,
) : Parcelable {

    /**
     * The write order here is the wire format. Each value written must be read by the matching
     * call in createFromParcel at the same position, or every later field is read out of step, for
     * example an Int consumed where a String was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(describe)
        dest.writeString(hThumb)
        dest.writeString(vThumb)
        dest.writeString(view)
        dest.writeString(author)
        dest.writeString(date)
        dest.writeString(collect)
        dest.writeInt(isEnd)
        dest.writeInt(ad)
        dest.writeString(nowChapter)
        dest.writeString(firstChapterId)
        // A null categories list is written as a marker, so createStringArrayList gives back null
        // rather than an empty list.
        dest.writeStringList(categories)
        dest.writeInt(isFollow)
        dest.writeInt(heat)
        dest.writeInt(free)
        dest.writeInt(isNew)
        // followTime and weeklyUpdateTime are declared non-null, which is what lets the Creator
        // assert non-null when it reads them back.
        dest.writeString(followTime)
        dest.writeLong(unlockTime)
        dest.writeInt(isStar)
        dest.writeInt(isUrgeUpdate)
        dest.writeString(weeklyUpdateTime)
        dest.writeString(cornerMark)
        dest.writeInt(isSinglePurchase)
        dest.writeInt(foldingNum)
        dest.writeInt(isSvipRead)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property, with strings and the categories list compared by value,
     * so two instances read from separate parcels of the same data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Comic) return false


        if (id != other.id) return false
        if (title != other.title) return false
        if (describe != other.describe) return false
        if (hThumb != other.hThumb) return false
        if (vThumb != other.vThumb) return false
        if (view != other.view) return false
        if (author != other.author) return false
        if (date != other.date) return false
        if (collect != other.collect) return false
        if (isEnd != other.isEnd) return false
        if (ad != other.ad) return false
        if (nowChapter != other.nowChapter) return false
        if (firstChapterId != other.firstChapterId) return false
        if (categories != other.categories) return false
        if (isFollow != other.isFollow) return false
        if (heat != other.heat) return false
        if (free != other.free) return false
        if (isNew != other.isNew) return false
        if (followTime != other.followTime) return false
        if (unlockTime != other.unlockTime) return false
        if (isStar != other.isStar) return false
        if (isUrgeUpdate != other.isUrgeUpdate) return false
        if (weeklyUpdateTime != other.weeklyUpdateTime) return false
        if (cornerMark != other.cornerMark) return false
        if (isSinglePurchase != other.isSinglePurchase) return false
        if (foldingNum != other.foldingNum) return false
        if (isSvipRead != other.isSvipRead) return false
        return true
    }

    /**
     * Combines the same properties as equals with the usual 31-multiplier fold, counting nulls as
     * 0. For example, with id null and title "a", the first two steps give 0 and then 31 * 0 + 97
     * = 97.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0 // id 可能为空，使用安全调用
        result = 31 * result + (title?.hashCode() ?: 0) // title 可能为空，使用安全调用
        result = 31 * result + (describe?.hashCode() ?: 0) // describe 可能为空，使用安全调用
        result = 31 * result + (hThumb?.hashCode() ?: 0) // hThumb 可能为空，使用安全调用
        result = 31 * result + (vThumb?.hashCode() ?: 0) // vThumb 可能为空，使用安全调用
        result = 31 * result + (view?.hashCode() ?: 0) // view 可能为空，使用安全调用
        result = 31 * result + (author?.hashCode() ?: 0) // author 可能为空，使用安全调用
        result = 31 * result + (date?.hashCode() ?: 0) // date 可能为空，使用安全调用
        result = 31 * result + (collect?.hashCode() ?: 0) // collect 可能为空，使用安全调用
        result = 31 * result + isEnd
        result = 31 * result + ad
        result = 31 * result + (nowChapter?.hashCode() ?: 0) // nowChapter 可能为空，使用安全调用
        result = 31 * result + (firstChapterId?.hashCode() ?: 0) // firstChapterId 可能为空，使用安全调用
        result =
            31 * result + (categories?.hashCode() ?: 0) // categories 可能为空，使用安全调用
        result = 31 * result + isFollow
        result = 31 * result + heat
        result = 31 * result + free
        result = 31 * result + isNew
        result = 31 * result + followTime.hashCode()
        // Long.hashCode folds the 64-bit value into an Int so it can join the running result.
        result = 31 * result + unlockTime.hashCode()
        result = 31 * result + isStar
        result = 31 * result + isUrgeUpdate
        result = 31 * result + weeklyUpdateTime.hashCode()
        result = 31 * result + (cornerMark?.hashCode() ?: 0) // cornerMark 可能为空，使用安全调用
        result = 31 * result + isSinglePurchase
        result = 31 * result + foldingNum
        result = 31 * result + isSvipRead
        return result
    }

    /**
     * Arguments are passed by position, so their order must follow writeToParcel exactly, read
     * type for read type.
     */
    class Creator : Parcelable.Creator<Comic> {
        override fun createFromParcel(parcel: Parcel): Comic {
            return Comic(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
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
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Lets the platform allocate typed arrays when it unparcels an array of Comic.
         */
        override fun newArray(size: Int): Array<Comic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where Android looks it up when it
         * recreates a Comic from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Comic> = Creator()
    }
}
