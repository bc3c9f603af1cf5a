/*
 * Declares the novel-reading contracts: NovelModel fetches book lists, chapter lists and chapter
 * text as Flows of Bean, NovelViewModel triggers those fetches, and NovelView receives each
 * result.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelChapterDetail
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelChapterList
import com.obtario.reader.gpen.mvvm.view.activity.novel.NovelList
import com.melvitix.reader.lib.novel.bean.NovelChapter
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface NovelContract {

    interface NovelModel {

        /**
         * 书籍列表
         */
        suspend fun getNovelList(plat: String): Flow<Bean<List<NovelList>>>

        /**
         * 章节列表
         */
        suspend fun getNovelChapterList(bookId: String): Flow<Bean<List<NovelChapterList>>>

        /**
         * 书籍内容
         */
        suspend fun getNovelChapterDetail(chapterId: String): Flow<Bean<NovelChapterDetail>>

    }

    /**
     * The model methods take only bookId or chapterId, while these triggers add chapterPosition,
     * wordPosition, chapter and isSkip. NovelView's matching callbacks declare the same extra
     * parameters and defaults, such as wordPosition defaulting to 0 for the chapter list and -1
     * for chapter detail.
     */
    interface NovelViewModel {

        /**
         * 书籍列表
         */
        fun getNovelList(plat: String)

        /**
         * 章节列表
         */
        fun getNovelChapterList(bookId: String, chapterPosition: Int? = null, wordPosition: Int? = 0)

        /**
         * 书籍内容
         */
        
        fun getNovelChapterDetail(
            chapterId: String,
            chapter: NovelChapter,
            wordPosition: Int = -1,
            isSkip: Boolean = false
        )

    }

    /**
     * All callbacks have empty default bodies, so a view overrides only those it uses.
     */
    interface NovelView {

        /**
         * 书籍列表
         */
        fun getNovelList(bean: Bean<List<NovelList>>)  {}

        /**
         * 章节列表
         */
        fun getNovelChapterList(bean: Bean<List<NovelChapterList>>, chapterPosition: Int? = null, wordPosition: Int? = 0)  {}

        /**
         * 书籍内容
         */
        fun getNovelChapterDetail(
            bean: Bean<NovelChapterDetail>,
            chapter: NovelChapter,
            wordPosition: Int = -1,
            isSkip: Boolean = false
        )  {}

        fun onFail(e: Throwable)  {}

    }

}
