package com.quaberen.utils

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 时间工具
 *
 */
object TimeUtils {

    /**
     * 格式化时间 -> HH:mm:ss
     *
     * @param      [millis] 毫秒值
     * @return     String 时间文本
     */
    fun parserHHmmss(millis: Long): String {
        return getDurationFormat("HH:mm:ss").format(Date(millis))
    }

    /**
     * 格式化时间 -> mm:ss
     *
     * @param      [millis] 毫秒值
     * @return     String 时间文本
     */
    fun parserMmss(millis: Long): String {
        return getDurationFormat("mm:ss").format(Date(millis))
    }

    /**
     * 格式化时间 ->　yyyy-MM-dd
     *
     * @param      [millis] 毫秒值
     * @return     String 时间文本
     */
    fun parserYYYYMMdd(millis: Long): String {
        return getSimpleDateFormat("yyyy-MM-dd").format(Date(millis))
    }

    /**
     * millis is a duration, so it is formatted in UTC, free of the device time zone's offset.
     */
    private fun getDurationFormat(pattern: String): SimpleDateFormat =
        getSimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * 获取格式化时间实例
     *
     * @param [pattern] 日期格式
     * @return SimpleDateFormat 实例
     */
    @SuppressLint("SimpleDateFormat")
    private fun getSimpleDateFormat(pattern: String): SimpleDateFormat {
        // A new instance per call means no formatter is shared across threads, and Locale.US keeps
        // the digits ASCII on any device locale.
        return SimpleDateFormat(
                pattern,

                Locale.US
        )
    }
}
