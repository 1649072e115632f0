package exo.exo

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.roundToInt

/*View扩展*/
@Deprecated("现在没有动画效果")
inline fun View.showWithAlpha(fromAlpha: Float = 0f, duration: Long = 250) {
    // fromAlpha and duration are ignored, and the view becomes visible at once.
    this.visibility = View.VISIBLE
}


/**
 * Likewise, the view is set to GONE at once, which also frees its layout space.
 */
@Deprecated("现在没有动画效果")
inline fun View.hideWithAlpha(fromAlpha: Float = 0f, duration: Long = 250) {
    this.visibility = View.GONE
}

/**
 * The outline is read from the view's current size each time it is requested, so the rounding
 * follows resizes. radius is in pixels.
 */
inline fun View.setRoundRectShape(radius: Float) {
    this.run {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius)
            }

        }
    }
}


/**
 * Rounds to whole seconds, then prints mm:ss, adding a padded hour part only from one hour up. For
 * example, 3,725,400 ms is 3725 s, which gives min = 1, miao = 125, seconds = 2 and mseconds = 5,
 * so the result is "01:02:05".
 */
fun formatDuration(duration: Long): String {
    val second = ((duration / 1000f).roundToInt())
    val min = second / 60 / 60
    val hour = min * 60 * 60
    val miao = second - hour
    val seconds = miao / 60
    val mseconds = miao - seconds * 60

    val stringBuilder = StringBuilder()

    if (min > 0) {
        val realMin = if (min < 10) {
            "0$min"
        } else {
            min
        }
        stringBuilder.append(realMin)
        stringBuilder.append(":")
    }


    if (seconds < 10) {
        stringBuilder.append("0$seconds")
    } else {
        stringBuilder.append("$seconds")
    }

    stringBuilder.append(":")

    if (mseconds < 10) {
        stringBuilder.append("0$mseconds")
    } else {
        stringBuilder.append("$mseconds")
    }

    return stringBuilder.toString()
}
