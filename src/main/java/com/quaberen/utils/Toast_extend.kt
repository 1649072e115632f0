package com.quaberen.utils

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.quaberen.R
import com.quaberen.dp
import com.quaberen.pages.BaseActivity

/**
 * 显示 Toast 提示
 *
 * @param [icon]         图标资源
 * @param [messageResId] 文本资源
 * @param [duration]     显示时长，单位：毫秒
 */
fun AppCompatActivity.showToast(
        @DrawableRes icon: Int, @StringRes messageResId: Int, duration: Int = 1000
) {
    showToast(resources.getDrawable(icon), resources.getString(messageResId), duration)
}

/**
 * 显示 Toast 提示
 *
 * @param [icon]     图标资源
 * @param [message]  CharSequence
 * @param [duration] 显示时长，单位：毫秒
 */
fun AppCompatActivity.showToast(
        @DrawableRes icon: Int, message: CharSequence, duration: Int = 1000
) {
    showToast(resources.getDrawable(icon), message, duration)
}

/**
 * 显示 Toast 提示
 *
 * @param [messageResId] 文本资源
 * @param [duration]     显示时长，单位：毫秒
 */
fun AppCompatActivity.showToast(
        @StringRes messageResId: Int, duration: Int = 1000
) {
    showToast(resources.getString(messageResId), duration)
}

/**
 * 显示 Toast 提示
 *
 * @param [message]  CharSequence
 * @param [duration] 显示时长，单位：毫秒
 */
fun AppCompatActivity.showToast(
        message: CharSequence, duration: Int = 1000
) {
    // A null icon selects the Drawable? overload, which lays out text only.
    showToast(null, message, duration)
}

/**
 * 显示 Toast 提示
 *
 * @param [icon]     Drawable
 * @param [message]  CharSequence
 * @param [duration] 显示时长，单位：毫秒
 */
fun AppCompatActivity.showToast(
        icon: Drawable?, message: CharSequence, duration: Int = 1000
) {
    showToast(duration) {
        TextView(this).also {
            // The icon sits left of the text with a 12dp gap, and without one the TextView shows
            // text only.
            if (icon != null) {
                it.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                it.compoundDrawablePadding = dp(12)
            }

            it.gravity = Gravity.CENTER

            // Width stays between 96dp and 270dp, so longer messages wrap inside that.
            it.maxWidth = dp(270)

            it.minWidth = dp(96)

            it.text = message

            it.textSize = 15f

            it.paint.isFakeBoldText = true

            it.setTextColor(Color.WHITE)

            it.setTypeface(it.typeface, Typeface.BOLD)

            // Adds 18dp on all four sides around the text and icon.
            dp(18).also { padding -> it.setPadding(padding, padding, padding, padding) }

            it.setBackgroundResource(R.drawable.tips_bg)
        }
    }
}

/**
 * 显示 Toast 提示
 *
 * @param duration 显示时长，单位：毫秒，超过 1500 为长提示
 * @param view     自定义 View
 */
fun AppCompatActivity.showToast(duration: Int = 1000, view: (activity: AppCompatActivity) -> View) {
    findViewById<ViewGroup>(android.R.id.content)
    // The view builder receives this activity before the toast is created.
    val toastView = view.invoke(this)

    // The toast holds the application rather than this activity.
    Toast(application).also {
        it.view = toastView
        // There are only two lengths: up to 1500 gives LENGTH_SHORT and anything longer gives
        // LENGTH_LONG, so 1000 and 2000 map to short and long rather than to exact times.
        it.duration = if (duration <= 1500) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        it.setGravity(Gravity.CENTER, 0, 0)
        it.show()
    }
}

/**
 * 显示 Toast 提示
 *
 * @param [messageResId] 文本资源
 * @param [duration]     显示时长，单位：毫秒
 */
fun Fragment.showToast(
        @StringRes messageResId: Int, duration: Int = 1000
) {
    (activity as? BaseActivity)?.showToast(messageResId, duration)
}

/**
 * 显示 Toast 提示
 *
 * @param [iconResId]    图标资源
 * @param [messageResId] 文本资源
 * @param [duration]     显示时长，单位：毫秒
 */
fun Fragment.showToast(
        @DrawableRes iconResId: Int, @StringRes messageResId: Int, duration: Int = 1000
) {
    (activity as? BaseActivity)?.showToast(iconResId, messageResId, duration)
}

/**
 * 显示 Toast 提示
 *
 * @param [message]  CharSequence
 * @param [duration] 显示时长，单位：毫秒
 */
fun Fragment.showToast(
        message: CharSequence, duration: Int = 1000
) {
    (activity as? BaseActivity)?.showToast(message, duration)
}

/**
 * 显示 Toast 提示
 *
 * @param duration 显示时长，单位：毫秒
 * @param view     自定义 View
 */
fun Fragment.showToast(duration: Int = 1000, view: (activity: AppCompatActivity) -> View) {
    (activity as? BaseActivity)?.showToast(duration, view)
}
