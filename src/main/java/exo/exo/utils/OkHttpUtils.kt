/*
 * Provides OkHttp clients whose connect, read and write timeouts are each 10 * 60 * 1000 = 600,000
 * ms, which is 10 minutes.
 */
package exo.exo.utils

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpUtils {
    /**
     * The getter builds a new client on every access, so callers never share one instance.
     */
    val client: OkHttpClient
        get() {

            var builder = OkHttpClient().newBuilder()
            builder.connectTimeout(10 * 60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            builder.readTimeout(10 * 60 * 1000.toLong(), TimeUnit.MILLISECONDS)
            builder.writeTimeout(10 * 60 * 1000.toLong(), TimeUnit.MILLISECONDS)

            return builder.build()
        }
}
