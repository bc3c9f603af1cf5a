/*
 * Splits the ad feature into model, view model and view interfaces. The model's suspending calls
 * yield Flows of Bean results, the view model's same-named triggers return nothing, and the view
 * receives Beans through callbacks. Only the view's getAD is abstract; its other three callbacks
 * default to empty bodies.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.AD
import com.obtario.reader.gpen.mvvm.model.bean.AdConfig
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface AdContract {

    interface AdModel {

        /**
         * 广告列表
         */
        suspend fun getAD(id: String): Flow<Bean<List<AD>>>

        /**
         * 广告解锁章节配置
         */
        suspend fun getUnlockChapterNum(): Flow<Bean<AdConfig>>

    }

    interface AdViewModel {

        /**
         * 广告列表
         */
        fun getAD(id: String)

        /**
         * 广告解锁章节配置
         */
        fun getUnlockChapterNum()

    }

    interface AdView {

        /**
         * 广告列表
         */
        fun getAD(bean: Bean<List<AD>>)

        /**
         * 广告解锁章节配置
         */
        fun getUnlockChapterNum(bean: Bean<AdConfig>) {

        }

        fun getInterVideoADConfigFail(e: Throwable) {

        }

        fun onFail(e: Throwable) {

        }

    }

}
