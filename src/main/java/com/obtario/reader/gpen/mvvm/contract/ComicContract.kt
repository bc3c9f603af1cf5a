/*
 * Declares the comic contracts. ComicModel exposes suspend calls that each return a Flow of Bean
 * results. Each ViewModel interface has a same-named trigger returning nothing, and each View
 * interface receives the outcome through a same-named callback or onFail. Extra arguments such as
 * pagePosition, isSmoothScroll and overwrite never appear on the model calls, but the matching
 * view callbacks declare them too.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.constant.Constant
import com.obtario.reader.gpen.mvvm.model.bean.BannerInfo
import com.obtario.reader.gpen.mvvm.model.bean.ChapterDetails
import com.obtario.reader.gpen.mvvm.model.bean.ChapterList
import com.obtario.reader.gpen.mvvm.model.bean.Comic
import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.obtario.reader.gpen.mvvm.model.bean.UnlockChapter
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface ComicContract {

    /**
     * getChapterList and getChapterDetails return a raw String payload, while ComicDetailsView and
     * ComicReadView receive Bean<List<ChapterList>> and Bean<ChapterDetails>. An implementing view
     * model therefore has to turn the String into those types before calling the view.
     */
    interface ComicModel {

        /**
         * 搜索热门
         */
        suspend fun searchHot(plat: String?): Flow<Bean<List<BannerInfo>>>

        /**
         * 搜索漫画
         */
        suspend fun searchComic(value: String, page: Int, limit: Int): Flow<Bean<Page>>

        /**
         * 漫画详情
         */
        suspend fun getComicDetails(workId: String): Flow<Bean<Comic>>

        /**
         * 章节列表
         */
        suspend fun getChapterList(workId: String): Flow<Bean<String>>

        /**
         * 章节详情
         */
        suspend fun getChapterDetails(workId: String, chapterId: String): Flow<Bean<String>>

        /**
         * 购买章节
         */
        suspend fun buyChapter(workId: String, chapterId: String): Flow<Bean<Any>>

        /**
         * 看广告解锁
         */
        suspend fun unlockByAd(workId: String, chapterId: String): Flow<Bean<UnlockChapter>>

        /**
         * 漫画喜欢
         */
        suspend fun getLikeList(): Flow<Bean<List<Comic>>>

    }

    /**
     * The default limit of Constant.limit is declared here and applies to calls made through this
     * interface. Kotlin forbids overriding functions from redeclaring defaults, so a change of
     * page size belongs here.
     */
    interface ComicSearchViewModel {

        /**
         * 搜索热门
         */
        fun searchHot(plat: String? = null)

        /**
         * 搜索漫画
         */
        fun searchComic(value: String, page: Int, limit: Int = Constant.limit)

    }

    interface ComicSearchView {

        /**
         * 搜索热门
         */
        fun searchHot(bean: Bean<List<BannerInfo>>)

        /**
         * 搜索漫画
         */
        fun searchComic(bean: Bean<Page>)

        /**
         * Does nothing unless overridden, so a view that keeps this body drops search errors.
         */
        fun onFail(e: Throwable) {

        }

    }

    interface ComicDetailsViewModel {

        /**
         * 漫画详情
         */
        fun getComicDetails(workId: String)

        /**
         * 漫画详情与章节列表
         */
        fun getComicDetailsAndList(comicId: String, chapterId: String, pagePosition: Int)

        fun getComicDetailsAndListV2(comicId: String, chapterId: String, pagePosition: Int)

        /**
         * 章节列表
         */
        fun getChapterList(workId: String)

    }

    /**
     * Every callback here has an empty default body, so a view only overrides the results it
     * shows.
     */
    interface ComicDetailsView {

        /**
         * 漫画详情
         */
        fun getComicDetails(bean: Bean<Comic>) {}

        /**
         * 漫画详情与章节列表
         */
        fun getComicDetailsAndList(beanList: List<Bean<Any>>, pagePosition: Int) {}

        /**
         * The combined results arrive as a List of Bean<Any>, so the receiver has to cast each
         * entry to its payload type.
         */
        fun getComicDetailsAndListV2(beanList: List<Bean<Any>>, pagePosition: Int) {}

        /**
         * 章节列表
         */
        fun getChapterList(bean: Bean<List<ChapterList>>) {}

        fun onFail(e: Throwable) {}

    }

    interface ComicReadViewModel {

        /**
         * 章节详情
         */
        fun getChapterDetails(workId: String, chapterId: String)

        /**
         * A call with only workId and chapterId resolves to the two-parameter overload above,
         * since Kotlin prefers the candidate that needs no default arguments; supplying
         * pagePosition selects this one.
         */
        fun getChapterDetails(
            workId: String,
            chapterId: String,
            pagePosition: Int,
            isSmoothScroll: Boolean? = false,
            overwrite: Boolean? = false
        )

        /**
         * 购买章节
         */
        fun buyChapter(workId: String, chapterId: String)

        /**
         * A call needs at least isSmoothScroll to reach this overload; buyChapter(workId,
         * chapterId) resolves to the shorter one.
         */
        fun buyChapter(workId: String, chapterId: String, isSmoothScroll: Boolean? = false, overwrite: Boolean? = false)

        /**
         * 看广告解锁
         */
        fun unlockByAd(workId: String, chapterId: String)

        /**
         * 下一章
         */
        fun getNext(workId: String, chapterId: String)

        /**
         * 上一章
         */
        fun getPrev(workId: String, chapterId: String)

    }

    interface ComicReadView {

        /**
         * 章节详情
         */
        fun getChapterDetails(bean: Bean<ChapterDetails>) {}

        /**
         * pagePosition defaults to -1 but comes before the required isSmoothScroll and overwrite,
         * so a caller that omits it must pass those two by name.
         */
        fun getChapterDetails(bean: Bean<ChapterDetails>, pagePosition: Int = -1, isSmoothScroll: Boolean?, overwrite: Boolean?)  {}

        /**
         * 购买章节
         */
        fun buyChapter(bean: Bean<Any>)  {}

        fun buyChapter(bean: Bean<Any>, isSmoothScroll: Boolean?, overwrite: Boolean?=false) {}

        /**
         * 看广告解锁
         */
        fun unlockByAd(bean: Bean<UnlockChapter>)  {}

        /**
         * 下一章
         */
        fun getNext(bean: Bean<ChapterDetails>)  {}

        /**
         * 上一章
         */
        fun getPrev(bean: Bean<ChapterDetails>)  {}

        fun onFail(e: Throwable)  {}

    }

    interface ComicLikeViewModel {

        /**
         * 漫画喜欢
         */
        fun getLikeList()

    }

    interface ComicLikeView {

        /**
         * 漫画喜欢
         */
        fun getLikeList(bean: Bean<List<Comic>>)

        fun onFail(e: Throwable)  {}

    }

}
