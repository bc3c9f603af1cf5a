package com.melvitix.tools.bean

/**
 * Envelope of every server reply; code 200 is success.
 */
data class Bean<T>(var code: Int = 0, var msg: String? = null, var data: T? = null)
