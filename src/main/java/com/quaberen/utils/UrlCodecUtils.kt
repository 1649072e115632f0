package com.quaberen.utils

import android.text.TextUtils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * URL 编码解码工具类
 *
 */
object UrlCodecUtils {
    /**
     * URLEncoder
     *
     * @param s
     * @return String
     */
    @Suppress("DEPRECATION")
    fun encode(s: String?): String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        // URLEncoder writes a space as '+' and a literal '+' as "%2B", so this replace changes
        // only spaces, e.g. "a b+c" becomes "a%20b%2Bc".
        return URLEncoder.encode(s).replace("+", "%20")
    }

    /**
     * URLDecoder
     *
     * @param s
     * @return String
     */
    @Suppress("DEPRECATION")
    fun decode(s: String?): String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        return try {
            URLDecoder.decode(s)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    /**
     * URLEncoder
     *
     * @param s
     * @param charset
     * @return String
     */
    fun encode(s: String?, charset: String?): String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        return try {
            URLEncoder.encode(s, charset)!!.replace("+", "%20")
        } catch (e: UnsupportedEncodingException) {
            // An unknown charset falls back to the default-charset encode above.
            encode(s)
        }
    }

    /**
     * URLDecoder
     *
     * @param s
     * @param enc
     * @return String
     */
    fun decode(s: String?, enc: String?): String {
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        // Any failure, such as a bad charset or a malformed % sequence, returns "".
        return try {
            URLDecoder.decode(s, enc)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * * Unicode 编码。
     *
     * @param [src] 字符串
     * @return String 编码后的字符串
     */
    fun escape(src: String): String {
        var i: Int
        val tmp = StringBuilder(20)
        tmp.ensureCapacity(src.length * 6)
        var ch: Char
        i = 0
        // Letters and digits of any script pass through, and other chars below 0x100 become % plus
        // two lowercase hex digits (space gives "%20").
        while (i < src.length) {
            ch = src[i]
            if (Character.isDigit(ch) || Character.isLowerCase(ch) || Character.isUpperCase(ch)) {
                tmp.append(ch)
            } else if (ch.toInt() < 0x100) {
                tmp.append("%")
                if (ch.toInt() < 0x10) {
                    tmp.append("0")
                }
                tmp.append(Integer.toString(ch.toInt(), 16))
            } else {
                // Chars from 0x100 up become %u plus four hex digits, e.g. '中' gives "%u4e2d".
                tmp.append("%u")
                if (ch.toInt() < 0x1000) {
                    tmp.append("0")
                }
                tmp.append(Integer.toString(ch.toInt(), 16))
            }
            i++
        }
        return tmp.toString()
    }
}
