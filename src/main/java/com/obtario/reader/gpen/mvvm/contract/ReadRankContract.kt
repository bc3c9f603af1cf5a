/*
 * Declares the reading-rank feature as model, view model and view interfaces. The model yields a
 * Flow of Bean holding a list of ReadRankBean, the view must handle that result, and onFail may be
 * left as its empty default.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.ReadRankBean
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface ReadRankContract {

    interface ReadRankModel {

        /**
         * 阅读排行榜
         */
        suspend fun getReadRank(): Flow<Bean<List<ReadRankBean>>>

    }

    interface ReadRankViewModel {

        /**
         * 阅读排行榜
         */
        fun getReadRank()

    }

    interface ReadRankView {

        /**
         * 阅读排行榜
         */
        fun getReadRank(bean: Bean<List<ReadRankBean>>)

        fun onFail(e: Throwable) {

        }

    }

}
