package com.melvitix.tools.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * API is the Retrofit service the model calls.
 */
abstract class BaseModel<API> {
    abstract val api: API
}

/**
 * A flow of the one value block returns, computed on the IO threads.
 */
fun <T> flow(block: suspend () -> T): Flow<T> =
    kotlinx.coroutines.flow.flow { emit(block()) }.flowOn(Dispatchers.IO)
