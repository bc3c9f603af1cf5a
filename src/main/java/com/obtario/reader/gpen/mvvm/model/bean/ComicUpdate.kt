/*
 * Holds one comic update entry whose JSON keys Gson maps onto the fields through SerializedName;
 * only isNew can change after construction.
 */
package com.obtario.reader.gpen.mvvm.model.bean

import com.google.gson.annotations.SerializedName

/**
 * The isNew setter is renamed assignNew on the JVM because Kotlin would otherwise generate
 * setNew(Int) for it, which clashes with the explicit setNew below.
 */
data class ComicUpdate(val id:Int,@SerializedName(value = "book_thumb")val image:String,
                       @SerializedName(value = "book_name")val name:String,
                       @SerializedName(value = "book_desc")val desc:String,
                       @SerializedName(value = "cid")val chapterId:Int,
                       @SerializedName(value = "chapter_num")val chapterNum:Int,
                       @SerializedName(value = "unlock_time")val unlockTime:Long,
                       @SerializedName(value = "is_new")@set:JvmName("assignNew") var isNew:Int,val title:String) {
    // The update list clears the new mark through setNew(0).
    fun setNew(isNew: Int) {
        this.isNew = isNew
    }
}
