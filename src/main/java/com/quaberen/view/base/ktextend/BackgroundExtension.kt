/*
 * Extension functions let the four round layout types change one background attribute at runtime.
 * Each setter edits the layout's userDefinedBackground in place and then hands it to
 * initBackground. That function copies every attribute into a new RoundDrawable and installs the
 * result from RoundDrawableFactory as the view background. Because the stored definition is
 * mutated rather than replaced, values from earlier calls carry into later rebuilds. Radius
 * setters also call onRadiusChanged once the new background is set.
 */
package com.quaberen.view.base.ktextend

import android.view.ViewGroup

import com.quaberen.view.base.views.RoundConstraintLayout
import com.quaberen.view.base.views.RoundFrameLayout
import com.quaberen.view.base.views.RoundLinearLayout
import com.quaberen.view.base.views.RoundRelativeLayout
import com.quaberen.view.base.views.helpers.RoundDefinableBackground
import com.quaberen.view.base.views.helpers.RoundDrawable
import com.quaberen.view.base.views.helpers.RoundDrawableFactory

/**
 * Builds a fresh drawable from the current definition on every call, so it must run after the
 * definition is edited. The pressed-state drawable is a clone of the normal one with only its
 * color replaced by selectedColor.
 */
fun ViewGroup.initBackground(bg: RoundDefinableBackground) {
    background = RoundDrawableFactory.createDrawable(
        RoundDrawable().apply {
            color = bg.color
            ltCornerRadius = bg.ltCornerRadius
            rtCornerRadius = bg.rtCornerRadius
            rbCornerRadius = bg.rbCornerRadius
            lbCornerRadius = bg.lbCornerRadius
            strokeColor = bg.strokeColor
            strokeWidth = bg.strokeWidth
            strokeDashWidth = bg.strokeDashWidth
            strokeDashGap = bg.strokeDashGap
            pressStyle = bg.pressStyle
            // clone() is called after the other fields are assigned, so the pressed copy takes the
            // same corners, stroke and press style as the normal state.
            whenPressed = clone().apply {
                color = bg.selectedColor
            }
        }
    )
}

//region 背景色
fun RoundConstraintLayout.setYYBackgroundNormalColor(color: Int) {
    // Only color changes here; stroke, corners and selectedColor keep whatever earlier setters or
    // the layout stored.
    userDefinedBackground.apply {
        this.color = color
    }.also {
        initBackground(it)
    }
}

/**
 * Same edit-then-rebuild steps, repeated for each layout type.
 */
fun RoundFrameLayout.setYYBackgroundNormalColor(color: Int) {
    userDefinedBackground.apply {
        this.color = color
    }.also {
        initBackground(it)
    }
}

fun RoundLinearLayout.setYYBackgroundNormalColor(color: Int) {
    userDefinedBackground.apply {
        this.color = color
    }.also {
        initBackground(it)
    }
}

fun RoundRelativeLayout.setYYBackgroundNormalColor(color: Int) {
    userDefinedBackground.apply {
        this.color = color
    }.also {
        initBackground(it)
    }
}

/**
 * selectedColor feeds only the pressed drawable's color; the normal color stays untouched.
 */
fun RoundConstraintLayout.setYYBackgroundSelectedColor(color: Int, pressStyle: Int? = null) {
    userDefinedBackground.apply {
        this.selectedColor = color
        // A null pressStyle leaves the stored style as it was; a non-null one replaces it before
        // the rebuild.
        pressStyle?.also { this.pressStyle = it }
    }.also {
        initBackground(it)
    }
}

fun RoundFrameLayout.setYYBackgroundSelectedColor(color: Int, pressStyle: Int? = null) {
    userDefinedBackground.apply {
        this.selectedColor = color
        pressStyle?.also { this.pressStyle = it }
    }.also {
        initBackground(it)
    }
}

fun RoundLinearLayout.setYYBackgroundSelectedColor(color: Int, pressStyle: Int? = null) {
    userDefinedBackground.apply {
        this.selectedColor = color
        pressStyle?.also { this.pressStyle = it }
    }.also {
        initBackground(it)
    }
}

fun RoundRelativeLayout.setYYBackgroundSelectedColor(color: Int, pressStyle: Int? = null) {
    userDefinedBackground.apply {
        this.selectedColor = color
        pressStyle?.also { this.pressStyle = it }
    }.also {
        initBackground(it)
    }
}
//endregion

//region 描边
fun RoundConstraintLayout.setYYNormalStrokeColor(color: Int) {
    // Stroke color is stored and the whole background is rebuilt; stroke width, dash width and
    // dash gap keep their earlier values.
    userDefinedBackground.apply {
        this.strokeColor = color
    }.also {
        initBackground(it)
    }
}
fun RoundFrameLayout.setYYNormalStrokeColor(color: Int) {
    userDefinedBackground.apply {
        this.strokeColor = color
    }.also {
        initBackground(it)
    }
}
fun RoundLinearLayout.setYYNormalStrokeColor(color: Int) {
    userDefinedBackground.apply {
        this.strokeColor = color
    }.also {
        initBackground(it)
    }
}
fun RoundRelativeLayout.setYYNormalStrokeColor(color: Int) {
    userDefinedBackground.apply {
        this.strokeColor = color
    }.also {
        initBackground(it)
    }
}

/**
 * The width is stored as given, with no unit conversion, and then the background is rebuilt.
 */
fun RoundConstraintLayout.setYYNormalStrokeWidth(width: Int) {
    userDefinedBackground.apply {
        this.strokeWidth = width
    }.also {
        initBackground(it)
    }
}
fun RoundFrameLayout.setYYNormalStrokeWidth(width: Int) {
    userDefinedBackground.apply {
        this.strokeWidth = width
    }.also {
        initBackground(it)
    }
}
fun RoundLinearLayout.setYYNormalStrokeWidth(width: Int) {
    userDefinedBackground.apply {
        this.strokeWidth = width
    }.also {
        initBackground(it)
    }
}
fun RoundRelativeLayout.setYYNormalStrokeWidth(width: Int) {
    userDefinedBackground.apply {
        this.strokeWidth = width
    }.also {
        initBackground(it)
    }
}
//endregion

fun RoundConstraintLayout.setYYRadius(radius: Float) = setYYRadius(radius, radius, radius, radius)

/**
 * Each argument goes to its own corner field; the single-value overload above fills all four, e.g.
 * 8f becomes 8f, 8f, 8f, 8f.
 */
fun RoundConstraintLayout.setYYRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
    userDefinedBackground.apply {
        this.ltCornerRadius = ltRadius
        this.rtCornerRadius = rtRadius
        this.rbCornerRadius = rbRadius
        this.lbCornerRadius = lbRadius
    }.also {
        initBackground(it)
        // Runs after initBackground with the same four values, so onRadiusChanged receives the
        // radii only once the background already uses them.
        onRadiusChanged(ltRadius, rtRadius, rbRadius, lbRadius)
    }
}

/**
 * The single-value form repeats radius for all four corners.
 */
fun RoundFrameLayout.setYYRadius(radius: Float) = setYYRadius(radius, radius, radius, radius)

fun RoundFrameLayout.setYYRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
    userDefinedBackground.apply {
        this.ltCornerRadius = ltRadius
        this.rtCornerRadius = rtRadius
        this.rbCornerRadius = rbRadius
        this.lbCornerRadius = lbRadius
    }.also {
        initBackground(it)
        onRadiusChanged(ltRadius, rtRadius, rbRadius, lbRadius)
    }
}

fun RoundLinearLayout.setYYRadius(radius: Float) = setYYRadius(radius, radius, radius, radius)

fun RoundLinearLayout.setYYRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
    userDefinedBackground.apply {
        this.ltCornerRadius = ltRadius
        this.rtCornerRadius = rtRadius
        this.rbCornerRadius = rbRadius
        this.lbCornerRadius = lbRadius
    }.also {
        initBackground(it)
        onRadiusChanged(ltRadius, rtRadius, rbRadius, lbRadius)
    }
}

fun RoundRelativeLayout.setYYRadius(radius: Float) = setYYRadius(radius, radius, radius, radius)

fun RoundRelativeLayout.setYYRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
    userDefinedBackground.apply {
        this.ltCornerRadius = ltRadius
        this.rtCornerRadius = rtRadius
        this.rbCornerRadius = rbRadius
        this.lbCornerRadius = lbRadius
    }.also {
        initBackground(it)
        // Same order as the other variants: edit the corners, rebuild the background, then call
        // onRadiusChanged.
        onRadiusChanged(ltRadius, rtRadius, rbRadius, lbRadius)
    }
}
