package com.obtario.reader.gpen.mvvm.contract

import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface VideoContract {

    interface VideoModel {

        /**
         * 福利视频列表
         */
        suspend fun getVideoList(): Flow<Bean<String>>

    }

    interface VideoListViewModel {

        /**
         * 福利视频列表
         */
        fun getVideoList()

    }

    /**
     * onFail takes no argument: the video list only needs to know that loading failed.
     */
    interface VideoListView {

        /**
         * 福利视频列表
         */
        fun getVideoList(bean: Bean<String>)

        fun onFail()

    }

}
