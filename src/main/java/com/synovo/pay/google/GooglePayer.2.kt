package com.synovo.pay.google

import com.synovo.pay.base.BaseResponse

/**
 * A response counts as successful only when its code is exactly 0; any other code is a failure.
 */
val BaseResponse<*>.ok: Boolean
    get() = this.code == 0
