/*
 * Top-level Kotlin helpers for Android views, RecyclerView scrolling, soft keyboard control, text
 * measurement, unit conversion and string formatting of durations, file sizes and streams. The dp,
 * sp and status-bar helpers read resources through NotationApplication.get(), so they need the
 * application to exist first. The two RecyclerView scroll helpers post their work, so they read
 * visible positions after pending layout. The margin setters and addStatusBarMargin change only
 * views whose layoutParams are MarginLayoutParams and do nothing otherwise.
 */
package com.quaberen

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.util.Scanner

import kotlin.math.roundToInt

private var classicBackground: GradientDrawable? = null


fun main() {}


/**
 * 判断、取索引和元素
 */
inline fun <T : Any> Iterable<T>.firstWithIndexedOrNull(predicate: (T) -> Boolean): Pair<Int, T>? {
    // Scans in iteration order and returns at the first match, so for listOf("a","b","b") with it
    // == "b" the result is Pair(1, "b"); an empty iterable or no match gives null.
    forEachIndexed { index, t ->
        if (predicate(t)) return Pair(index, t)
    }
    return null
}

/**
 * 状态栏高度
 */
fun View.addStatusBarMargin() {
    // Adds to the current top margin instead of replacing it, so a second call adds the status bar
    // height again.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin += statusBarHeight()
    }
}

/**
 * 补0
 * 如0:09代表9秒
 */
fun Int.addZeroIfLessThanTen() = if (this < 10) "0$this" else "$this"


/**
 * RecyclerSmoothToPosition
 */
fun RecyclerView.smoothToPosition(to: Int) {

    // Runs later through post(), so the first and last visible positions are read after any
    // pending layout has finished.
    val smoothToPositionBody: () -> Unit = move@{

        val firstItem: Int
        val lastItem: Int

        when (layoutManager) {
            is LinearLayoutManager -> {
                val layoutM = layoutManager as LinearLayoutManager
                firstItem = layoutM.findFirstVisibleItemPosition()
                lastItem = layoutM.findLastVisibleItemPosition()
                when {
                    // A target above the visible range is brought into view by
                    // smoothScrollToPosition, which does not line its top up with the list's top.
                    to < firstItem -> {
                        smoothScrollToPosition(to)
                    }
                    // For a visible target, getChildAt(to - firstItem) counts from the first
                    // visible child. For example, with first 5, target 7 and child top 240, the
                    // list scrolls down 240px so the item lands at the top edge.
                    to <= lastItem -> {
                        val top = getChildAt(to - firstItem).top
                        smoothScrollBy(0, top)
                    }
                    else -> {
                        smoothScrollToPosition(to)
                    }
                }
            }
            else -> {
            }
        }
    }

    post(smoothToPositionBody)
}


/**
 * 无空行
 */
fun List<String>.noEmptyString() = filter { it.trim() != "" }


/**
 * 判断和设置EditText输入文本框
 */
fun View.changeViewStateViaEditText(editText: EditText) {
    // Only afterTextChanged acts, so the view's state is first set by the first edit, not when the
    // listener is attached.
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Non-empty text gives full alpha and enabled; empty text gives 0.5 alpha and
            // disabled.
            val hasText = editText.text.isNotEmpty()
            this@changeViewStateViaEditText.apply {
                alpha = if (hasText) 1F else 0.5F
                isEnabled = hasText
            }
        }
    })
}


/**
 * 去重
 */
fun List<Any>.removeDuplication(): List<Any> {
    // Walks backward and reverses at the end, so the last occurrence of each element is kept. For
    // example, [a,b,a,c] gives c,a,b, then [b,a,c]. Each contains check is linear in the new
    // list's size.
    val newList = mutableListOf<Any>()
    for (i in this.size - 1 downTo 0) {
        if (!newList.contains(this[i])) {
            newList.add(this[i])
        }
    }
    newList.reverse()
    return newList
}


/**
 * 将毫秒时长格式化为 时:分:秒
 */
fun formatDuration(durationMs: Long): String {
    // Integer division drops leftover milliseconds. For example, 3725000 gives 3725s, then 1 hour,
    // 125s left, 2 minutes and 5 seconds, so "01:02:05". Under an hour the hour field is left out,
    // so 65000 gives "01:05".
    var duration = durationMs / 1000
    val hours = duration / 60 / 60
    duration -= hours * 60 * 60
    val minutes = duration / 60
    duration -= minutes * 60
    val seconds = duration
    val sb = StringBuilder()
    if (hours > 0) {
        if (hours < 10) sb.append("0$hours") else sb.append(hours)
        sb.append(":")
    }
    if (minutes < 10) sb.append("0$minutes") else sb.append(minutes)
    sb.append(":")
    if (seconds < 10) sb.append("0$seconds") else sb.append(seconds)
    return sb.toString()
}


/**
 * 文件大小返回格式化后的字符串
 */
fun formatFileSize(bytes: Long): String {
    // The kilobyte count is truncated first, so 1023 bytes gives "0K". 1536000 bytes gives 1500
    // kb, then 1500/1024 ≈ 1.4648, so "1.46M". The "#.##" pattern drops trailing zeros, so 2048 kb
    // gives "2M".
    val kb = bytes / 1024
    return if (kb < 1024) {
        "${kb}K"
    } else if (kb < 1024L * 1024) {
        "${DecimalFormat("#.##").format(kb.toFloat() / 1024)}M"
    } else {
        "${DecimalFormat("#.##").format(kb.toFloat() / 1024 / 1024)}G"
    }
}


/**
 * Intent 序列化
 */
@Suppress("DEPRECATION")
fun <T> Bundle.getParcelableExtra(key: String, clazz: Class<T>): T? {
    // API 33 and later use the typed overload. Older versions use the untyped call, with T
    // inferred from the return type.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz)
    else getParcelable(key)
}

/**
 * Does the same version switch as the Bundle helper, but for Intent extras.
 */
@Suppress("DEPRECATION")
fun <T> Intent.getParcelableExtra2(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, clazz)
    else getParcelableExtra(key)
}


/**
 * 测量文本范围。宽是文本的总长度，高是大写字母顶部的距离底部所在的距离。
 */
fun String.getRect(
    fontSize: Float, tf: Typeface = Typeface.DEFAULT
): Rect {
    // Each call builds a fresh Paint. A fontSize of zero or less keeps Paint's default text size.
    // getTextBounds gives tight glyph bounds relative to the baseline, so top is usually negative.
    val paint = Paint()
    if (fontSize > 0) paint.textSize = fontSize.toFloat()
    paint.typeface = tf
    val bounds = Rect()
    paint.getTextBounds(this, 0, length, bounds)
    return bounds
}


/**
 * 屏幕高度
 */
fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels


/**
 * 屏幕宽度
 */
fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Reads system display metrics on every access. Without the JvmName, this getter's JVM name would
 * clash with the getScreenWidth() function.
 */
val screenWidth: Int
    @JvmName("screenWidthValue") get() = getScreenWidth()


/**
 * 隐藏键盘
 */
fun EditText.hideKeyboard() {
    // Hides the keyboard only when the input manager reports this view as active. A null manager
    // skips the call.
    val inputManager: InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (inputManager?.isActive(this) == true) inputManager.hideSoftInputFromWindow(windowToken, 0)
}


/**
 * 将输入流转换为字符串
 */
fun InputStream?.convertStreamToString(): String {
    // The "\\A" delimiter matches only at the start of input, so next() returns the whole stream
    // as one token. An empty stream leaves "".
    if (this == null) return ""
    var string = ""
    try {
        val scanner = Scanner(this, "UTF-8").useDelimiter("\\A")
        if (scanner.hasNext()) string = scanner.next()
        close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return string
}


/**
 * 测量和计算文本宽度。
 */
fun String.measureText(
    fontSize: Float, tf: Typeface = Typeface.DEFAULT
): Float {
    // Returns the advance width, which can differ from the tight glyph bounds that getRect
    // returns.
    val paint = Paint()
    if (fontSize > 0) paint.textSize = fontSize.toFloat()
    paint.typeface = tf
    return paint.measureText(this)
}


/**
 * 以给定值执行代码块
 */
fun <T> safe(value: T, block: (T) -> Unit) {
    // Calls block exactly once with value as given.
    block(value)
}


/**
 * 设置颜色
 */
fun ImageView.setColor(@ColorRes colorId: Int) {
    // Replaces any existing image tint with a single-color state list built from the resolved
    // color.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(resources.getColor(colorId)))
}


/**
 * 设置底部外边距
 */
fun View.setMarginBottom(bottom: Int) {
    // Like the other margin setters below, only changes the existing params object and does
    // nothing for other layout param types.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottom
    }
}


/**
 *设置MarginEnd
 */
fun View.setMarginEnd(end: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = end
    }
}


/**
 * 设置MarginStart
 */
fun View.setMarginStart(start: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).marginStart = start
    }
}


/**
 * 设置TopMargin
 */
fun View.setMarginTop(top: Int) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = top
    }
}


/**
 * dp 转为像素
 */
fun Number.dp(): Int {
    // Converts with the display density and rounds to the nearest pixel. For example, 16 at
    // density 2.75 gives 44. Other Number subtypes such as Byte throw.
    return when (this) {
        is Int -> (this.toFloat() * NotationApplication.get().resources.displayMetrics.density).roundToInt()
        is Float -> (this * NotationApplication.get().resources.displayMetrics.density).roundToInt()
        is Double -> (this * NotationApplication.get().resources.displayMetrics.density).roundToInt()
        is Long -> (this * NotationApplication.get().resources.displayMetrics.density).roundToInt()
        is Short -> (this * NotationApplication.get().resources.displayMetrics.density).roundToInt()
        else -> throw RuntimeException("type not supported")
    }
}

/**
 * Property form of dp(), for callers who prefer it without parentheses.
 */
val Number.dp: Int
    get() = dp()

/**
 * Exposed on the JVM as dpOf for callers outside Kotlin.
 */
@JvmName("dpOf") fun dp(value: Number): Int = value.dp()


/**
 * 设置宽高比
 */
fun View.setRatio(ratioW: Int, ratioH: Int) {
    // Returns early while the view is unmeasured (width 0) or when padding uses up its width.
    // ratioW must be nonzero, or the division throws.
    fun applyRatio(view: View, ratioW: Int, ratioH: Int) {
        // 获取view的实时宽度
        val width = view.width
        if (width == 0) return
        val paddingLeft = view.paddingStart
        val paddingRight = view.paddingEnd
        // For example, width 1080 with 24px start and end padding gives 1032. At 16:9, 1032*9/16 =
        // 580 after integer division.
        val realWidth = width - paddingLeft - paddingRight
        if (realWidth <= 0) return
        val layoutParams = view.layoutParams
        // 宽度扣除左右padding的距离之后再依据宽高比计算出高度
        layoutParams.height = realWidth * ratioH / ratioW
        // 固定该view的宽度为当前实时宽度
        layoutParams.width = realWidth
        view.layoutParams = layoutParams
    }

    // Applies at once in case the view is already laid out, then checks again just before the next
    // draw.
    applyRatio(this, ratioW, ratioH)
    val preDraw = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removes itself first, so the check runs only once.
            this@setRatio.viewTreeObserver.removeOnPreDrawListener(this)
            // 如果view的宽高比不是预期的宽高比，则重新设置
            if (this@setRatio.width * ratioH / ratioW != this@setRatio.height) {
                applyRatio(this@setRatio, ratioW, ratioH)
            }
            // Returning false cancels this draw pass, so the frame is drawn again with the updated
            // params.
            return false
        }
    }
    viewTreeObserver.addOnPreDrawListener(preDraw)
}


/**
 * 设置圆角矩形形状
 */
fun View.setRoundRectShape(radius: Float) {
    // Clips drawing to an outline rebuilt from the view's current width and height, with the given
    // corner radius.
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius)
        }
    }
}


/**
 * 显示键盘
 */
fun EditText.showKeyboard() {
    // Does nothing when the input manager is unavailable.
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}


/**
 * 平滑地转到Recycler View水平位置
 */
fun RecyclerView.smoothToHorizontalPosition(to: Int) {

    // Same posted flow as smoothToPosition, but aligns the target's left edge on the horizontal
    // axis.
    val smoothToPositionBody: () -> Unit = move@{

        val firstItem: Int
        val lastItem: Int

        when (layoutManager) {
            is LinearLayoutManager -> {
                val layoutM = layoutManager as LinearLayoutManager
                firstItem = layoutM.findFirstVisibleItemPosition()
                lastItem = layoutM.findLastVisibleItemPosition()
                when {
                    to < firstItem -> {
                        smoothScrollToPosition(to)
                    }
                    // For a visible target, scrolls right by its left offset. For example, first
                    // 3, target 4 and left 300 scroll 300px.
                    to in firstItem..lastItem -> {
                        val left = getChildAt(to - firstItem).left
                        smoothScrollBy(left, 0)
                    }
                    else -> {
                        smoothScrollToPosition(to)
                    }
                }
            }
            else -> {
            }
        }
    }

    post(smoothToPositionBody)
}


/**
 * 单位 sp
 */
fun Number.sp(): Int {
    // scaledDensity includes the user's font scale, so the result grows with system text size.
    return when (this) {
        is Int -> (this.toFloat() * NotationApplication.get().resources.displayMetrics.scaledDensity).roundToInt()
        is Float -> (this * NotationApplication.get().resources.displayMetrics.scaledDensity).roundToInt()
        is Double -> (this * NotationApplication.get().resources.displayMetrics.scaledDensity).roundToInt()
        is Long -> (this * NotationApplication.get().resources.displayMetrics.scaledDensity).roundToInt()
        is Short -> (this * NotationApplication.get().resources.displayMetrics.scaledDensity).roundToInt()
        else -> throw RuntimeException("type not supported")
    }
}


/**
 * 获取状态栏高度
 */
fun statusBarHeight(): Int {
    val context = NotationApplication.get()
    // getIdentifier gives 0 if the platform dimen is missing, and getDimensionPixelSize then
    // throws.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return context.resources.getDimensionPixelSize(resourceId)
}


/**
 * TextView下划线
 */
fun TextView.underline() {
    // ORing keeps every existing paint flag and adds underline.
    paintFlags = Paint.UNDERLINE_TEXT_FLAG or paintFlags
}


/**
 * 当滚动到底部时
 */
fun RecyclerView.whenScrollToBottom(block: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Checks only when scrolling settles. The block can run again each time the list comes
            // to rest at the bottom.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // canScrollVertically(1) is false when no content is left below, and also when the
                // content is shorter than the list.
                val isBottom = !recyclerView.canScrollVertically(1)
                if (isBottom) block()
            }
        }
    })
}
