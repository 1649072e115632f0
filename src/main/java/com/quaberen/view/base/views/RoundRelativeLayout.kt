/*
 * A RelativeLayout whose whole drawing is clipped to a rectangle with four separately rounded
 * corners. The constructor reads the rrlt_ styled attributes into the lazily created
 * userDefinedBackground. It passes that object to initBackground only when the view has no
 * background yet. It then seeds a RoundedHelper with the object's corner radii, and every draw
 * call goes through that helper's clip.
 */
package com.quaberen.view.base.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.quaberen.R
import com.quaberen.view.base.ktextend.getColorOrNull
import com.quaberen.view.base.ktextend.initBackground
import com.quaberen.view.base.views.helpers.OnRadiusChangedListener
import com.quaberen.view.base.views.helpers.RoundDefinableBackground

class RoundRelativeLayout : RelativeLayout, OnRadiusChangedListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * initAttrs has to run first, because initBackground and the helper's radii both read
     * userDefinedBackground. When attrs is null, the helper takes the radii of an untouched
     * RoundDefinableBackground.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) initAttrs(attrs)
        if (background == null) {
            initBackground(userDefinedBackground)
        }
        helper = RoundedHelper(this)
        helper?.setRadius(
                userDefinedBackground.ltCornerRadius,
                userDefinedBackground.rtCornerRadius,
                userDefinedBackground.rbCornerRadius,
                userDefinedBackground.lbCornerRadius)
    }

    internal val userDefinedBackground: RoundDefinableBackground by lazy {
        RoundDefinableBackground()
    }
    private var helper: RoundedHelper? = null

    /**
     * A corner radius of 0, whether unset or set explicitly, is replaced by the common
     * rrlt_radius. For example, radius 6 with radius_lb 2 yields lt 6, rt 6, rb 6, lb 2. recycle
     * sits in finally, so the typed array is released even when a read fails.
     */
    private fun initAttrs(attrs: AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout, 0, 0)
        try {
            // Corners without their own radius fall back to the common radius
            val radius = ta.getDimension(R.styleable.RoundRelativeLayout_rrlt_radius, 0F)
            val ltRadius = ta.getDimension(R.styleable.RoundRelativeLayout_rrlt_radius_lt, 0F).let {
                if (it == 0F) radius else it
            }
            val rtRadius = ta.getDimension(R.styleable.RoundRelativeLayout_rrlt_radius_rt, 0F).let {
                if (it == 0F) radius else it
            }
            val rbRadius = ta.getDimension(R.styleable.RoundRelativeLayout_rrlt_radius_rb, 0F).let {
                if (it == 0F) radius else it
            }
            val lbRadius = ta.getDimension(R.styleable.RoundRelativeLayout_rrlt_radius_lb, 0F).let {
                if (it == 0F) radius else it
            }
            userDefinedBackground.apply {
                color = ta.getColorOrNull(R.styleable.RoundRelativeLayout_rrlt_backgroundColor)
                strokeColor = ta.getColorOrNull(R.styleable.RoundRelativeLayout_rrlt_strokeColor)
                strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundRelativeLayout_rrlt_strokeWidth, 0)
                strokeDashWidth = ta.getDimensionPixelSize(R.styleable.RoundRelativeLayout_rrlt_strokeDashWidth, 0)
                strokeDashGap = ta.getDimensionPixelSize(R.styleable.RoundRelativeLayout_rrlt_strokeDashGap, 0)
                selectedColor = ta.getColorOrNull(R.styleable.RoundRelativeLayout_rrlt_selectedColor)
                pressStyle = ta.getInt(R.styleable.RoundRelativeLayout_rrlt_pressStyle, 0)
                ltCornerRadius = ltRadius
                rtCornerRadius = rtRadius
                rbCornerRadius = rbRadius
                lbCornerRadius = lbRadius
            }
        } finally {
            ta.recycle()
        }
    }

    /**
     * Because draw is overridden instead of onDraw, the rounded clip also applies to the
     * background and to every child.
     */
    override fun draw(canvas: Canvas?) {
        helper?.drawRounded(canvas) {
            super.draw(it)
        }
    }

    /**
     * This updates only the helper, not userDefinedBackground, and it requests no invalidate, so
     * the change is visible from the next draw on.
     */
    override fun onRadiusChanged(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
        helper?.setRadius(ltRadius, rtRadius, rbRadius, lbRadius)
    }

}
