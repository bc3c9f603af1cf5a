package com.melvitix.tools.base

/**
 * Holder of the Retrofit services of one server.
 */
abstract class BaseAPI {
    abstract fun getBaseUrl(): String
}
