/*
 * A generic reply holding a code, an optional message and an optional payload.
 */
package com.synovo.pay.base

data class BaseResponse<T>(var code: Int, var msg: String?, var data: T?)
