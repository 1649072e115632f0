/*
 * Turns a millisecond duration into zero-padded "mm:ss" text, or "HH:mm:ss" text when the duration
 * reaches an hour. Also gives View two extensions that only switch visibility and ignore their
 * alpha and duration arguments.
 */
package com.quaberen.utils

import android.view.View

import kotlin.math.roundToInt

/**
 * 以毫秒为单位
 *
 * @param    [milliseconds] 时长，单位：毫秒
 * @return   String 时间文本
 */
fun formatDuration(milliseconds: Long): String {
    // Rounds to the nearest second, so 1499 ms gives 1 and 1500 ms gives 2. For 3725000 ms: 3725
    // s, then 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
    var seconds = (milliseconds / 1000.0f).roundToInt()

    // 小时
    val hours = seconds / 60 / 60

    seconds -= hours * 60 * 60

    // 分钟
    val minute = seconds / 60

    seconds -= minute * 60

    // 秒
    val second = seconds

    val duration = StringBuilder()

    // Under one hour the hours part is left out, so 59:59 is the longest short form.
    if (hours > 0) {
        duration.append(
                if (hours < 10) {
                    "0$hours"
                } else
                    hours)

        duration.append(":")
    }

    duration.append(if (minute < 10) "0$minute" else minute)

    duration.append(":")

    duration.append(if (second < 10) "0$second" else second)

    return duration.toString()
}

@Deprecated(message = "现在没有动画效果")
fun View.showWithAlpha(alpha: Float = 0f, duration: Long = 250) {
    this.visibility = View.VISIBLE
}

@Deprecated(message = "现在没有动画效果")
fun View.hideWithAlpha(alpha: Float = 0f, duration: Long = 250) {
    this.visibility = View.GONE
}
