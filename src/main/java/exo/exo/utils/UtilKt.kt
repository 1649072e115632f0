/*
 * Converts dp and sp values to pixels with the display density, and reads the screen size. JvmName
 * fixes the Java class name as UtilKt.
 */
@file:JvmName("UtilKt")

package exo.exo.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

fun Number.dp(context: Context): Int {
    // A Double keeps double precision, and the other listed types go through Float. For example,
    // 16 at density 2.75 gives 44. Types such as Byte throw.
    when (this) {
        is Double -> {
            return (toDouble() * context.resources.displayMetrics.density).roundToInt()
        }
        is Short, is Int, is Long, is Float -> {
            return (toFloat() * context.resources.displayMetrics.density).roundToInt()
        }
        else -> throw RuntimeException("type not supported")
    }
}

fun Number.sp(context: Context): Int {
    when (this) {
        is Double -> {
            return (toDouble() * context.resources.displayMetrics.scaledDensity).roundToInt()
        }
        is Short, is Int, is Long, is Float -> {
            return (toFloat() * context.resources.displayMetrics.scaledDensity).roundToInt()
        }
        else -> throw RuntimeException("type not supported")
    }
}

/**
 * Uses system-wide metrics, so no Context is needed.
 */
fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}
