/*
 * Declares the account-action contracts: MyModel sends feedback, logout and auto-buy requests,
 * each returning a Flow of Bean<Any>. Each view-model and view pair triggers one request and
 * receives its untyped result.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface MyContract {

    interface MyModel {

        /**
         * 反馈
         */
        suspend fun feedback(content: String, email: String): Flow<Bean<Any>>

        /**
         * 登出
         */
        suspend fun logout(): Flow<Bean<Any>>

        /**
         * 自动购买
         */
        suspend fun autoBuy(autoBuy: String): Flow<Bean<Any>>

    }


    interface MyFeedbackViewModel {

        /**
         * 反馈
         */
        fun feedback(content: String, email: String)

    }

    interface MyFeedbackView {

        /**
         * 反馈
         */
        fun feedback(bean: Bean<Any>)

        fun onFail(e: Throwable) {

        }

    }

    interface MyLogoutViewModel {

        /**
         * 登出
         */
        fun logout()

    }

    interface MyLogoutView {

        /**
         * 登出
         */
        fun logout(bean: Bean<Any>)

        fun onFail(e: Throwable) {

        }

    }

    interface MyAutoBuyViewModel {

        /**
         * 自动购买
         */
        fun autoBuy(autoBuy: String)

    }

    /**
     * Unlike the feedback and logout views, the result callback has an empty default body, so a
     * view may ignore the outcome and handle only onFail.
     */
    interface MyAutoBuyView {

        /**
         * 自动购买
         */
        fun autoBuy(bean: Bean<Any>) {

        }

        fun onFail(e: Throwable) {

        }

    }

}
