/*
 * Holds the settings for one rounded shape: a solid or gradient fill, an optional stroke,
 * per-corner radii and an optional pressed-state variant. RoundDrawableFactory reads these fields
 * to build the Android drawable, so they are plain mutable data with no checks.
 */
package com.quaberen.view.base.views.helpers

import android.graphics.drawable.GradientDrawable

import com.quaberen.view.base.configs.PressStyle

open class RoundDrawable {

    var color: Int? = null

    // null or 0: ripple feedback; 2: plain drawable without press feedback
    var pressStyle: Int? = null

    var colors: IntArray? = null

    var orientation:  GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM

    var shape:Int = GradientDrawable.RECTANGLE

    var strokeWidth: Int = 0
    var strokeDashWidth: Int = 0
    var strokeDashGap: Int = 0
    var strokeColor: Int? = null

    var ltCornerRadius:Float = 0f
    var rtCornerRadius:Float = 0f
    var rbCornerRadius:Float = 0f
    var lbCornerRadius:Float = 0f

    var whenPressed : RoundDrawable? = null

    /**
     * A stroke is drawn only when a color is set and the width is positive, so strokeWidth 0 with
     * a color set gives no stroke.
     */
    fun hasStroke():Boolean{
        return strokeColor!=null&& strokeWidth>0
    }

    fun isRippleValid():Boolean{
        return pressStyle==null||pressStyle==PressStyle.RIPPLE
    }

    /**
     * Copies the fields one by one. The clone shares the same colors array reference, and
     * whenPressed is not copied, so the clone has no pressed variant.
     */
    fun clone(): RoundDrawable {
        val clone = RoundDrawable()
        clone.color = this.color
        clone.pressStyle = this.pressStyle
        clone.colors = this.colors
        clone.orientation = this.orientation
        clone.shape = this.shape
        clone.strokeWidth = this.strokeWidth
        clone.strokeDashWidth = this.strokeDashWidth
        clone.strokeDashGap = this.strokeDashGap
        clone.strokeColor = this.strokeColor
        clone.ltCornerRadius = this.ltCornerRadius
        clone.rtCornerRadius = this.rtCornerRadius
        clone.rbCornerRadius = this.rbCornerRadius
        clone.lbCornerRadius = this.lbCornerRadius
        return clone
    }
}
