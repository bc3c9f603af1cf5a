/*
 * Reports purchase-flow events to SolarEngine as named events with JSON properties.
 */
package com.obtario.reader.gpen.mvvm.view.utils

import com.obtario.reader.gpen.mvvm.model.bean.GooglePayItem
import com.reyun.solar.engine.SolarEngineManager
import org.json.JSONObject

object SolarEngineEventUtils {

    /**
     * Reports an order the server has created, before it is paid.
     */
    fun order(item: GooglePayItem) {
        // A null comicId is sent as an empty string, so the key is always present in the event.
        val properties = JSONObject()
            .put("orderId", item.orderSn)
            .put("productId", item.productId)
            .put("payAmount", item.money)
            .put("currencyType", item.currency)
            .put("payType", item.payType)
            .put("comicId", item.comicId ?: "")
        SolarEngineManager.getInstance().track("order", properties)
    }
}
