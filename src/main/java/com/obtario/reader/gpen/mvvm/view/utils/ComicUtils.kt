/*
 * Answers lookups over an optional chapter list: a chapter's index by id, or -1, and whether a
 * chapter needs the buy dialog.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import com.obtario.reader.gpen.mvvm.model.bean.ChapterList

class ComicUtils(
    var chapterList:List<ChapterList>?
) {

    /**
     * 通过ID获取对应的位置
     * @param id ID
     */
    fun getPositionById(id:String?):Int{
        val list = chapterList
        if(list.isNullOrEmpty())return -1
        list.let {
            for(i in it.indices){
                if(it[i].chapter_id == id) return i
            }
        }
        return -1
    }

    /**
     * True only for a non-null chapter with status 1 and is_buy 0.
     */
    fun isNeedShowBuyDialog(data:ChapterList?):Boolean{
        return data != null && data.status == 1 && data.is_buy == 0
    }

}
