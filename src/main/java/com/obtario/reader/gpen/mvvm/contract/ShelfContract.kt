/*
 * Defines the shelf contracts. ShelfModel's suspend methods each return a Flow of Bean results.
 * Three ViewModel and View pairs split these into collection listing, follow toggling, and like,
 * unlike and urge actions. Apart from onFile, the View methods have no default body, so
 * implementers must override all of them.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.Page
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface ShelfContract {
    interface ShelfModel {
        suspend fun getFollows(page: Int, limit: Int): Flow<Bean<Page>>
        suspend fun follow(workId: String?): Flow<Bean<String>>
        /**
         * Unlike follow and unfollow, which take a single workId, this takes wordIds as one
         * nullable String.
         */
        suspend fun unfollowList(wordIds: String?): Flow<Bean<String>>
        suspend fun unfollow(workId: String?): Flow<Bean<String>>
        /**
         * workId is an Int here and in likes and unlikes, but a nullable String in follow and
         * unfollow.
         */
        suspend fun urgeUpdate(workId: Int): Flow<Bean<Any>>
        suspend fun likes(workId: Int): Flow<Bean<Any>>
        suspend fun unlikes(workId: Int): Flow<Bean<Any>>
    }

    interface ShelfCollectionView {
        fun getFollows(bean: Bean<Page>)
        fun unfollowList(bean: Bean<String>)
        fun onFail(e: Throwable)
    }

    interface ShelfCollectionViewModel {
        fun getFollows(page: Int, limit: Int)
        fun unfollowList(wordIds: String?)
    }

    interface ShelfFollowViewModel {
        fun follow(workId: String?)
        fun unfollow(workId: String?)
    }

    interface ShelfFollowView {
        fun follow(bean: Bean<String>)
        fun unfollow(bean: Bean<String>)
        fun onFail(e: Throwable)
    }


    interface LikeAndUrgeViewModel {
        fun likes(workId: Int)
        fun unlikes(workId: Int)
        fun urgeUpdate(workId: Int)
    }

    interface LikeAndUrgeView {
        fun likes(bean: Bean<Any>)
        fun unlikes(bean: Bean<Any>)
        fun urgeUpdate(bean: Bean<Any>)
        /**
         * onFile is the only shelf View method with a default empty body, so an implementer that
         * doesn't override it does nothing when it is called.
         */
        fun onFile(e: Throwable) {}
    }
}
