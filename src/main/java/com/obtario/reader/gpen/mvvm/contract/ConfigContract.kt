/*
 * Declares the config feature in three layers: a model returning a suspending Flow of
 * Bean<Config>, a view model trigger that returns nothing, and a view callback that receives the
 * Bean and whose onFail defaults to nothing.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.Config
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface ConfigContract {

    interface ConfigModel {

        /**
         * 配置信息
         */
        suspend fun getConfig(): Flow<Bean<Config>>

    }

    interface ConfigViewModel {

        /**
         * 配置信息
         */
        fun getConfig()

    }

    interface ConfigView {

        /**
         * 配置信息
         */
        fun getConfig(bean: Bean<Config>)

        fun onFail(e: Throwable) {

        }

    }

}
