package com.quaberen.net

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.quaberen.NotationApplication
import com.quaberen.net.base.BaseResp
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.Response
import java.nio.charset.Charset

class SidExpiredInterceptor : Interceptor {

    private fun getResponseParams(response: Response): String {
        val responseBody = response.body
        if (responseBody != null) {
            try {
                // Bodies over 2 MB return a non-empty notice instead of JSON, while bodies of
                // unknown length (-1) are read in full.
                if (responseBody.contentLength() > 2097152L) {
                    return "content length more than 2MB, ignore"
                }
                val source = responseBody.source()
                // Buffer the entire body.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer


                var charset: Charset = Charsets.UTF_8
                val contentType = responseBody.contentType()
                if (contentType != null)
                    charset = contentType.charset() ?: charset

                // Clone the existing buffer is they stay in memory
                return buffer.clone().readString(charset)
            } catch (e: Exception) {
                val msg = e.message
            }
        }
        return ""
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = getResponseParams(response)
        // An empty string means no body or a failed read; the expiry check is skipped then.
        if (responseBody.length > 0) {
            //裸json格式
            val baseResp = try {
                Gson().fromJson(responseBody, BaseResp::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // On an expired session, a local "SID_INVALID" broadcast carries the server message in
            // the "Message" extra; the response itself is still returned unchanged, as is one that
            // isn't JSON (an error page or the over-2 MB notice).
            if (baseResp?.isSidExpired() == true) {
                var intent = Intent("SID_INVALID")
                intent.putExtra("Message", baseResp.message)
                val localBroadcastManager = LocalBroadcastManager.getInstance(NotationApplication.get())
                localBroadcastManager.sendBroadcast(intent)
            }
        }
        return response
    }


    companion object {
        private const val TAG = "SidExpiredInterceptor"
    }
}
