/*
 * Declares only a model interface, whose suspending call yields a Flow of Bean<NewUserGift>.
 */
package com.obtario.reader.gpen.mvvm.contract

import com.obtario.reader.gpen.mvvm.model.bean.NewUserGift
import com.melvitix.tools.bean.Bean
import kotlinx.coroutines.flow.Flow

interface TaskContract {

    interface TaskModel {

        /**
         * 新人礼包
         */
        suspend fun getNewUserGift(): Flow<Bean<NewUserGift>>

    }

}
