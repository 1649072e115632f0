/*
 * Reads each call's method, URL, request body text, headers, status code and timings. Unless the
 * request's printBodyInfo header is "false", it also reads the formatted response size and body
 * text, and the response passes through untouched. The two private helpers turn bodies into
 * strings and fall back to an empty string on any failure.
 */
package com.quaberen.net

import android.text.format.Formatter
import com.quaberen.NotationApplication
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset

class HttpInterceptor : Interceptor {
    private val TAG = "HttpInterceptor"


    private fun getRequestParams(request: Request): String {
        val requestBody = request.body
        if (requestBody != null) {
            try {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                // UTF-8 is used unless the body's content type names a charset.
                var charset = Charset.forName("UTF-8")
                val contentType = requestBody.contentType()
                if (contentType != null)
                    charset = contentType.charset()
                return buffer.clone().readString(charset)
            } catch (e: Exception) {
                return ""
            }

        }
        return ""
    }

    /**
     * Returns a fixed notice instead of the text when the declared length exceeds 2 MB (2097152
     * bytes); an unknown length (-1) passes this check.
     */
    private fun getResponseParams(response: Response): String {
        val responseBody = response.body
        if (responseBody != null) {
            try {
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
        // Request and response details are only read here; nothing is logged
        val t1 = System.nanoTime()
        request.method
        request.url
        getRequestParams(request)
        request.headers.size

        for ((key, value) in request.headers) {
        }

        // Elapsed time is t2 - t1 in nanoseconds around the downstream call.
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        response.code

        // An absent header counts as not "false", so body details are read by default.
        if (request.header("printBodyInfo") != "false") {

            val rspSize = Formatter.formatFileSize(
                NotationApplication.get(),
                response.body?.contentLength() ?: 0L
            )
            val responseBody = getResponseParams(response)
        }

        return response
    }
}
