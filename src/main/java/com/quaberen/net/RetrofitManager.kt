/*
 * Holds a single lazily built ApiService for a property-configurable base URL.
 */
package com.quaberen.net

object RetrofitManager {

    internal val baseUrl: String = System.getProperty("quaberen.api.url", "https://api.example/")

    val api by lazy {
        ApiFactory.create(baseUrl, ApiService::class.java)
    }
}
