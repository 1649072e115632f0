/*
 * Clips a view's drawing to a rectangle of the view's current size, using four corner radii held
 * in a Rounded. setRadius stores the radii and drawRounded applies them.
 */
package com.quaberen.view.base.views

import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import com.quaberen.view.base.views.helpers.Rounded

internal class RoundedHelper(private val view: View) {

    private val path = Path()
    private var rounded: Rounded = Rounded()

    /**
     * The path is rebuilt on every call so it follows size changes. With a null canvas, onReady
     * still runs, but without a clip.
     */
    fun drawRounded(canvas: Canvas?, onReady: (canvas: Canvas?) -> Unit) {
        canvas?.apply {
            rounded.apply {
                path.apply {
                    reset()
                    addRoundRect(
                            0f, 0f, view.width.toFloat(), view.height.toFloat(), floatArrayOf(
                            ltRadius, ltRadius, rtRadius, rtRadius,
                            rbRadius, rbRadius, lbRadius, lbRadius
                    ), Path.Direction.CW)
                }
            }
            val save = save()
            clipPath(path)
            onReady(this)
            restoreToCount(save)
        } ?: onReady(null)
    }

    /**
     * This only stores the values; the owning view must redraw for them to take effect.
     */
    fun setRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
        rounded.ltRadius = ltRadius
        rounded.rtRadius = rtRadius
        rounded.rbRadius = rbRadius
        rounded.lbRadius = lbRadius
    }
}
