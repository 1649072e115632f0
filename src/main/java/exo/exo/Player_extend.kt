/*
 * Adds View helpers for showing, hiding and rounding corners, plus a formatter that turns
 * milliseconds into clock-style text. The show and hide helpers only change visibility, and no
 * animation runs.
 */
package exo.exo

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.roundToInt

/*View扩展*/
@Deprecated("现在没有动画效果")
inline fun View.showWithAlpha(fromAlpha: Float = 0f, duration: Long = 250) {
    this.visibility = View.VISIBLE
}


@Deprecated("现在没有动画效果")
inline fun View.hideWithAlpha(fromAlpha: Float = 0f, duration: Long = 250) {
    this.visibility = View.GONE
}

/**
 * Clips drawing to a rounded rectangle whose size is read from the view each time the outline is
 * requested; a null view gives a zero-size outline.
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
 * example, 3,725,400 ms is 3725 s, which gives hours = 1, secondsInHour = 125, minutes = 2 and
 * seconds = 5, so the result is "01:02:05".
 */
fun formatDuration(duration: Long): String {
    // roundToInt rounds halves up, so 59,500 ms becomes 60 s and prints as "01:00".
    val totalSeconds = ((duration / 1000f).roundToInt())
    val hours = totalSeconds / 60 / 60
    val hoursInSeconds = hours * 60 * 60
    val secondsInHour = totalSeconds - hoursInSeconds
    val minutes = secondsInHour / 60
    val seconds = secondsInHour - minutes * 60

    val stringBuilder = StringBuilder()

    if (hours > 0) {
        // Hours of 10 or more are written unpadded; for example, 36,000,000 ms gives "10:00:00".
        val realHours = if (hours < 10) {
            "0$hours"
        } else {
            hours
        }
        stringBuilder.append(realHours)
        stringBuilder.append(":")
    }


    if (minutes < 10) {
        stringBuilder.append("0$minutes")
    } else {
        stringBuilder.append("$minutes")
    }

    stringBuilder.append(":")

    if (seconds < 10) {
        stringBuilder.append("0$seconds")
    } else {
        stringBuilder.append("$seconds")
    }

    return stringBuilder.toString()
}
