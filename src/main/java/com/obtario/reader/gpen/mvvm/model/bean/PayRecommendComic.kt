/*
 * Holds a recommended comic's ids, title and thumbnail plus optional metadata; idx defaults to 0
 * but is nullable.
 */
package com.obtario.reader.gpen.mvvm.model.bean

data class PayRecommendComic(

        var bookId:String,
        var chapterId:String,
        var title:String,
        var idx:Int?=0,
        var thumb:String,
        var desc:String?=null,
        var author:String?=null,
        var view:String?=null,
        var collect:String?=null,
        var categories:List<String> = listOf()
)
