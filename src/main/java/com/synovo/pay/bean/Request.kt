/*
 * Holds a weakly referenced activity, order request and optional result callback.
 */
package com.synovo.pay.bean

class Request(var activity: WeakActivityReference, var orderRequest: OrderRequest, var onResult: ((PayResult) -> Unit)? = null)
