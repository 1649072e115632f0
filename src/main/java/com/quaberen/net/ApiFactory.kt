/*
 * Builds Retrofit service implementations that all share one lazily created OkHttpClient and one
 * lenient Gson converter. The client's interceptors run in the order they are added:
 * AppIdInterceptor adds headers first, SidExpiredInterceptor then inspects each response, and
 * HttpInterceptor sits closest to the network, but only while isDebugMode is set.
 */
package com.quaberen.net

import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiFactory {
    private val httpInterceptor: Interceptor by lazy {
        HttpInterceptor()
    }

    private val appIdInterceptor: Interceptor by lazy {
        AppIdInterceptor()
    }

    private val sidExpiredInterceptor: Interceptor by lazy {
        SidExpiredInterceptor()
    }

    /**
     * Read only when newClient runs, so for mClient it matters just at first access.
     */
    private var isDebugMode: Boolean = true

    val mClient by lazy {
        newClient()
    }
    private val gson by lazy {
        GsonBuilder().setLenient().create()
    }

    /**
     * Retrofit requires baseUrl to end with a slash; each call builds a new Retrofit but reuses
     * mClient.
     */
    fun <T> create(baseUrl: String, apiClazz: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    gson
                )
            )
            .client(mClient)
            .build().create(apiClazz)


    internal fun newClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val timeout = 30L
        val readTimeout = 60L
        builder.connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(readTimeout, TimeUnit.SECONDS)
        builder.addInterceptor(appIdInterceptor)
        builder.addInterceptor(sidExpiredInterceptor)
        if (isDebugMode) {
            builder.addInterceptor(httpInterceptor)
        }
        return builder.build()
    }

}
