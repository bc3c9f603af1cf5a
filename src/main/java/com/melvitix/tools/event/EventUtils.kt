/*
 * Posts a BaseEvent to the default greenrobot EventBus for its subscribers.
 */
package com.melvitix.tools.event

import org.greenrobot.eventbus.EventBus

object EventUtils {

    fun post(event: BaseEvent<*>) {
        EventBus.getDefault().post(event)
    }
}
