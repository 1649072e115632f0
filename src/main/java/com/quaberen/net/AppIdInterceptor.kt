/*
 * Adds credentials to requests that opt in through marker headers: app_id when needAppId is
 * exactly "true", and the stored session id when needSid is.
 */
package com.quaberen.net

import com.quaberen.utils.KV
import okhttp3.Interceptor
import okhttp3.Response

class AppIdInterceptor : Interceptor {
    private var sid: String? = null

    private val app_id: String = "YOUR_APP_ID"


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header("needAppId") == "true") {
            builder.header("app_id", app_id)
        }
        if (request.header("needSid") == "true") {
            // Read on every call so a new login applies at once; with no stored session, no sid
            // header is added.
            sid = KV.get().getString("key_login_user_session", null)
            sid?.let { builder.header("sid", it) }
        }

        return chain.proceed(builder.build())
    }

    companion object {
        private const val TAG = "AppIdInterceptor"
    }

}
