/*
 * Reads an asset at the given path into a string through convertStreamToString, closing the stream
 * and returning an empty string if opening or reading throws.
 */
package com.quaberen.utils

import android.content.Context
import com.quaberen.convertStreamToString
import java.io.InputStream

object AssetsUtils {
    fun getString(context: Context, path: String): String? {
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(path)
            return inputStream.convertStreamToString()
        } catch (e: Exception) {
            inputStream?.close()
        }
            return ""
    }
}
