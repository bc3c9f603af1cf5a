/*
 * Builds Retrofits with Gson conversion that share one lazily built OkHttpClient from a settable
 * factory.
 */
package com.melvitix.tools.utils

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {

    private var factory: (() -> OkHttpClient)? = null
    private var client: OkHttpClient? = null

    /**
     * The client every Retrofit from createRetrofit uses; built once, on first use.
     */
    fun setClient(factory: () -> OkHttpClient) {
        synchronized(this) {
            this.factory = factory
            // Dropping the client makes the next client() call build one from the new factory;
            // Retrofits made earlier keep the old client.
            client = null
        }
    }

    internal fun client(): OkHttpClient = synchronized(this) {
        // Without a factory, a default OkHttpClient is built.
        client ?: (factory?.invoke() ?: OkHttpClient()).also { client = it }
    }
}

fun createRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(RetrofitUtils.client())
    .addConverterFactory(GsonConverterFactory.create())
    .build()

@JvmName("createRetrofitFrom")
fun String.createRetrofit(): Retrofit = createRetrofit(this)
