package com.obtario.reader.gpen.mvvm.view.utils

/**
 * Stand-in for the Volcano Engine analytics reporter, whose service can't be had here: every
 * event is only written to the local log under the tag "Volcano".
 */
object VolcanoUtils {

    private const val TAG = "Volcano"

    fun pageClick(event: String, value: String?) = report("pageClick", mapOf(event to value))

    fun pageClick(params: Map<String, Any?>) = report("pageClick", params)

    fun pageShow(event: String, value: String?) = report("pageShow", mapOf(event to value))

    fun pageShow(params: Map<String, Any?>) = report("pageShow", params)

    fun readPageClick(event: String, value: String?) = report("readPageClick", mapOf(event to value))

    fun readPageClick(params: Map<String, Any?>) = report("readPageClick", params)

    fun readPageShow(params: Map<String, Any?>) = report("readPageShow", params)

    fun paySuccess(params: Map<String, Any?>) = report("paySuccess", params)

    private fun report(name: String, params: Map<String, Any?>) {
        log(TAG, "$name $params")
    }
}
