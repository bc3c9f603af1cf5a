/*
 * Supplies one shared OkHttp interceptor that debug-logs each request's method, URL and body, then
 * either the failure or the reply's code, elapsed time and leading part of its body.
 */
package com.melvitix.tools.base

import android.util.Log
import okhttp3.Interceptor
import okio.Buffer

object HttpLogging {

    private const val TAG = "OkHttp"

    /**
     * Logs each request with its body, and the reply's code, time and (leading part of the) body.
     */
    private val mLoggingInterceptor = Interceptor { chain ->
        val request = chain.request()
        val body = request.body?.let { b -> Buffer().also { b.writeTo(it) }.readUtf8() }.orEmpty()
        Log.d(TAG, "--> ${request.method} ${request.url} $body")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(TAG, "<-- HTTP FAILED ${request.url}: $e")
            throw e
        }
        val ms = (System.nanoTime() - start) / 1_000_000
        // peekBody copies at most 64 KiB without consuming the reply, so the caller can still read
        // the full body.
        Log.d(TAG, "<-- ${response.code} ${request.url} (${ms}ms) ${response.peekBody(64 * 1024).string()}")
        response
    }

    fun getLoggingInterceptor(): Interceptor = mLoggingInterceptor
}
