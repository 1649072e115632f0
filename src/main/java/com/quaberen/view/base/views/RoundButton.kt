/*
 * Reads corner radii, fill and gradient colors, stroke settings, pressed-state colors and a
 * selected text color from XML attributes into private fields, then builds a background from them
 * through RoundDrawableFactory and sets it on this text view. Construction calls initAttrs only
 * when an AttributeSet is given, and always calls initStyles afterwards, so a view built in code
 * keeps the fields' defaults. Each public setter changes one or more fields and calls initStyles
 * again, which rebuilds the whole background and, if a selected text color exists, the text color
 * list. The pressed variant is the result of clone() on the normal RoundDrawable, with only its
 * fill, gradient colors and orientation reassigned.
 */
package com.quaberen.view.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.quaberen.R
import com.quaberen.view.base.ktextend.getColorOrNull
import com.quaberen.view.base.views.helpers.RoundDrawable
import com.quaberen.view.base.views.helpers.RoundDrawableFactory

@SuppressLint("AppCompatCustomView")
class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    companion object
    {
        // Gradient angle in degrees; finalGradientOrientation maps 270 to TOP_BOTTOM, the same
        // orientation it uses for any angle it does not recognise.
        const val DEFAULT_GRADIENT_ORIENTATION = 270
    }

    /**
     * Corner radii in pixels as returned by getDimension, in the order left-top, right-top,
     * right-bottom, left-bottom; they go unchanged into the drawable's four corner properties.
     */
    private var ltRadius = 0f
    private var rtRadius = 0f
    private var rbRadius = 0f
    private var lbRadius = 0f

    /**
     * Nullable colors are passed to the drawable as they stand, so an unset color reaches it as
     * null.
     */
    @ColorInt
    private var backgroundNormalColor: Int? = null

    @ColorInt
    private var backgroundNormalStartColor: Int? = null

    /**
     * The start and end colors form a gradient only when both are non-null; with just one set,
     * neither is used.
     */
    @ColorInt
    private var backgroundNormalEndColor: Int? = null
    private var gradientOrientation: Int = DEFAULT_GRADIENT_ORIENTATION

    @ColorInt
    private var backgroundNormalStrokeColor: Int? = null
    /**
     * Stroke width, dash width and dash gap are integer pixel sizes that default to 0 when the
     * attribute is absent.
     */
    private var backgroundNormalStrokeWidth: Int = 0
    private var backgroundNormalStrokeDashWidth = 0
    private var backgroundNormalStrokeDashGap = 0

    @ColorInt
    private var backgroundSelectedColor: Int? = null

    @ColorInt
    private var backgroundSelectedStartColor: Int? = null

    @ColorInt
    private var backgroundSelectedEndColor: Int? = null
    /**
     * Read as an int with default 0 and forwarded to the drawable's pressStyle;
     * setYYBackgroundSelectedColor can replace it.
     */
    private var backgroundPressStyle = 0

    @ColorInt
    private var selectedTextColor: Int? = null
    private var hasBackgroundRippleColorDefinedExplicitly = false

    init {
        // Attributes must be read before initStyles runs, because initStyles builds the background
        // only from these fields.
        attrs?.apply { initAttrs(this) }
        initStyles()
    }

    /**
     * Only the eight multiples of 45 from 0 to 315 get their own orientation; any other value,
     * such as 30 or 360, falls back to TOP_BOTTOM.
     */
    private fun finalGradientOrientation(): GradientDrawable.Orientation
    {
        return when(gradientOrientation)
        {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    private fun initAttrs(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundButton,
            0, 0
        )
            .apply {

                try {
                    // The shared radius fills every corner whose own value is 0, whether the
                    // corner attribute was omitted or written as 0. With radius 8dp and radius_lt
                    // 0, the left-top corner still ends up 8dp, so XML cannot make one corner
                    // square while a shared radius is set.
                    val radius = getDimension(R.styleable.RoundButton_rbtn_radius, 0f)
                    ltRadius = getDimension(R.styleable.RoundButton_rbtn_radius_lt, 0f)
                    rtRadius = getDimension(R.styleable.RoundButton_rbtn_radius_rt, 0f)
                    rbRadius = getDimension(R.styleable.RoundButton_rbtn_radius_rb, 0f)
                    lbRadius = getDimension(R.styleable.RoundButton_rbtn_radius_lb, 0f)

                    if (ltRadius == 0f) {
                        ltRadius = radius
                    }
                    if (rtRadius == 0f) {
                        rtRadius = radius
                    }
                    if (rbRadius == 0f) {
                        rbRadius = radius
                    }
                    if (lbRadius == 0f) {
                        lbRadius = radius
                    }

                    backgroundNormalColor = getColorOrNull(
                        R.styleable.RoundButton_rbtn_backgroundNormalColor
                    )
                    backgroundNormalStartColor = getColorOrNull(
                        R.styleable.RoundButton_rbtn_backgroundNormalStartColor
                    )
                    backgroundNormalEndColor = getColorOrNull(
                        R.styleable.RoundButton_rbtn_backgroundNormalEndColor
                    )
                    backgroundNormalStrokeColor = getColorOrNull(
                        R.styleable.RoundButton_rbtn_backgroundNormalStrokeColor
                    )
                    backgroundNormalStrokeWidth = getDimensionPixelSize(
                        R.styleable.RoundButton_rbtn_backgroundNormalStrokeWidth, 0
                    )
                    backgroundNormalStrokeDashWidth = getDimensionPixelSize(
                        R.styleable.RoundButton_rbtn_backgroundNormalStrokeDashWidth, 0
                    )
                    backgroundNormalStrokeDashGap = getDimensionPixelSize(
                        R.styleable.RoundButton_rbtn_backgroundNormalStrokeDashGap, 0
                    )
                    backgroundSelectedColor =
                        getColorOrNull(R.styleable.RoundButton_rbtn_backgroundSelectedColor)
                    backgroundSelectedStartColor =
                        getColorOrNull(R.styleable.RoundButton_rbtn_backgroundSelectedStartColor)
                    backgroundSelectedEndColor =
                        getColorOrNull(R.styleable.RoundButton_rbtn_backgroundSelectedEndColor)
                    backgroundPressStyle =
                        getInt(R.styleable.RoundButton_rbtn_backgroundPressStyle, 0)
                    selectedTextColor = getColorOrNull(R.styleable.RoundButton_rbtn_selectedTextColor)
                    // Unknown angles are accepted here and only resolved later by
                    // finalGradientOrientation.
                    gradientOrientation = getInt(R.styleable.RoundButton_rbtn_gradientOrientation, DEFAULT_GRADIENT_ORIENTATION)

                } finally {
                    // recycle sits in finally so the TypedArray is released even if one of the
                    // reads above throws.
                    recycle()
                }
        }
    }

    private fun initStyles() {
        // Each call builds a new drawable from the current fields, so the result never depends on
        // which setter ran last or how often.
        val drawable = RoundDrawableFactory.createDrawable(
            RoundDrawable().apply {
                color = backgroundNormalColor

                val startColor = backgroundNormalStartColor
                val endColor = backgroundNormalEndColor
                // If either normal gradient color is null, colors is not assigned and keeps
                // whatever RoundDrawable starts with.
                if (startColor != null && endColor != null) {
                    colors = intArrayOf(startColor, endColor)
                }

                orientation = finalGradientOrientation()
                ltCornerRadius = this@RoundButton.ltRadius
                rtCornerRadius = this@RoundButton.rtRadius
                rbCornerRadius = this@RoundButton.rbRadius
                lbCornerRadius = this@RoundButton.lbRadius

                strokeColor = backgroundNormalStrokeColor
                strokeWidth = backgroundNormalStrokeWidth
                strokeDashWidth = backgroundNormalStrokeDashWidth
                strokeDashGap = backgroundNormalStrokeDashGap
                pressStyle = backgroundPressStyle

                // clone() is called only after every normal property above is assigned. The
                // pressed copy then reassigns fill and orientation, and sets colors to null when
                // the selected pair is incomplete, so the normal gradient values are not kept.
                whenPressed = clone().apply {
                    color = backgroundSelectedColor

                    val startColor = backgroundSelectedStartColor
                    val endColor = backgroundSelectedEndColor
                    if (startColor != null && endColor != null) {
                        colors = intArrayOf(startColor, endColor)
                    } else {
                        colors = null
                    }

                    orientation = finalGradientOrientation()
                }
            }
                                                          )
        // Replaces any background set before, including one from android:background in XML.
        background = drawable

        // ColorStateList picks the first row whose states match. A pressed, selected or focused
        // view gets selectedTextColor; a view in none of these states matches the first negated
        // row and gets currentTextColor.
        if (selectedTextColor != null) {
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_focused)
            )
            // currentTextColor is read on every call, so when a setter re-runs this, the fallback
            // color is whatever the text color resolves to for the view's state at that moment.
            val textColorStates = intArrayOf(
                selectedTextColor!!, selectedTextColor!!, selectedTextColor!!,
                currentTextColor, currentTextColor, currentTextColor
            )
            setTextColor(ColorStateList(colorStates, textColorStates))
        }
    }

    //region YY_API
    /**
     * 设置按钮背景色
     */
    fun setYYBackgroundNormalColor(@ColorInt color: Int) {
        backgroundNormalColor = color
        initStyles()
    }

    /**
     * 设置选中状态按钮背景色
     */
    fun setYYBackgroundSelectedColor(@ColorInt color: Int, pressStyle: Int? = null) {
        // A null pressStyle keeps the current press style and changes only the selected color.
        backgroundSelectedColor = color
        pressStyle?.let {
            backgroundPressStyle = it
        }
        initStyles()
    }

    /**
     * 设置按钮边框颜色
     */
    fun setYYNormalStrokeColor(@ColorInt color: Int)
    {
        backgroundNormalStrokeColor = color
        initStyles()
    }

    /**
     * 设置按钮虚线间隔宽度
     */
    fun setYYNormalStrokeDashGap(gap: Int)
    {
        backgroundNormalStrokeDashGap = gap
        initStyles()
    }

    /**
     * 设置按钮虚线宽度
     */
    fun setYYNormalStrokeDashWidth(dashWidth: Int)
    {
        backgroundNormalStrokeDashWidth = dashWidth
        initStyles()
    }

    /**
     * 设置按钮边框粗细
     */
    fun setYYNormalStrokeWidth(width: Int)
    {
        backgroundNormalStrokeWidth = width
        initStyles()
    }

    /**
     * 设置圆角弧度
     */
    fun setYYRadius(radius: Float) {
        // Applies one radius to all four corners, in the same order as the four-argument overload.
        setYYRadius(radius, radius, radius, radius)
    }

    /**
     * 设置圆角弧度
     */
    fun setYYRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
        // Unlike the XML path, a 0 here is kept as a square corner and is not replaced by a shared
        // radius.
        this.ltRadius = ltRadius
        this.rtRadius = rtRadius
        this.rbRadius = rbRadius
        this.lbRadius = lbRadius
        initStyles()
    }
    //endregion
}
