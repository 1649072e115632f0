/*
 * A ConstraintLayout that reads corner radii, fill, stroke, selected color and press style from
 * XML into a RoundDefinableBackground. It sets that object as the background only when no other
 * background exists, and routes all drawing through RoundedHelper.drawRounded. The constructor
 * must read the attributes before it makes the background decision and creates the helper, because
 * both use the radii stored in userDefinedBackground. Afterwards, onRadiusChanged is the only
 * shown path that sends new radii to the helper.
 */
package com.quaberen.view.base.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaberen.R
import com.quaberen.view.base.ktextend.getColorOrNull
import com.quaberen.view.base.ktextend.initBackground
import com.quaberen.view.base.views.helpers.OnRadiusChangedListener
import com.quaberen.view.base.views.helpers.RoundDefinableBackground

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnRadiusChangedListener {
    /**
     * Created on first access, which happens in initAttrs or in the init block; it holds the XML
     * values whether or not it becomes the background.
     */
    internal val userDefinedBackground: RoundDefinableBackground by lazy {
        RoundDefinableBackground()
    }
    /**
     * Assigned in init; calls through the safe operator do nothing while it is null.
     */
    private var helper: RoundedHelper? = null

    init {
        attrs?.apply {
            initAttrs(attrs)
        }
        // 未设置背景时使用自定义背景
        if (background == null) {
            initBackground(userDefinedBackground)
        }

        // 初始化圆角帮助类
        helper = RoundedHelper(this@RoundConstraintLayout)
        // The helper gets radii from userDefinedBackground even when that object is not the
        // background, so the corner values apply either way; without XML attributes they are its
        // defaults.
        helper!!.setRadius(
            userDefinedBackground.ltCornerRadius,
            userDefinedBackground.rtCornerRadius,
            userDefinedBackground.rbCornerRadius,
            userDefinedBackground.lbCornerRadius
        )
    }

    private fun initAttrs(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundConstraintLayout,
            0, 0
        ).apply {
            try {
                // A corner value of 0, omitted or explicit, falls back to the shared radius, as in
                // RoundButton.
                val radius = getDimension(R.styleable.RoundConstraintLayout_rclt_radius, 0f)
                var ltRadius = getDimension(R.styleable.RoundConstraintLayout_rclt_radius_lt, 0f)
                var rtRadius = getDimension(R.styleable.RoundConstraintLayout_rclt_radius_rt, 0f)
                var rbRadius = getDimension(R.styleable.RoundConstraintLayout_rclt_radius_rb, 0f)
                var lbRadius = getDimension(R.styleable.RoundConstraintLayout_rclt_radius_lb, 0f)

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

                userDefinedBackground.apply {
                    color = getColorOrNull(R.styleable.RoundConstraintLayout_rclt_backgroundColor)
                    strokeColor =
                        getColorOrNull(R.styleable.RoundConstraintLayout_rclt_strokeColor)
                    strokeWidth = getDimensionPixelSize(
                        R.styleable.RoundConstraintLayout_rclt_strokeWidth,
                        0
                    )
                    strokeDashWidth = getDimensionPixelSize(
                        R.styleable.RoundConstraintLayout_rclt_strokeDashWidth,
                        0
                    )
                    strokeDashGap = getDimensionPixelSize(
                        R.styleable.RoundConstraintLayout_rclt_strokeDashGap,
                        0
                    )
                    selectedColor =
                        getColorOrNull(R.styleable.RoundConstraintLayout_rclt_selectedColor)
                    pressStyle = getInt(
                        R.styleable.RoundConstraintLayout_rclt_pressStyle,
                        0
                    )
                    this.ltCornerRadius = ltRadius
                    this.rtCornerRadius = rtRadius
                    this.rbCornerRadius = rbRadius
                    this.lbCornerRadius = lbRadius
                }
            } finally {
                // In finally so the TypedArray is released even if a read fails.
                recycle()
            }
        }
    }

    /**
     * The superclass draw runs only inside drawRounded. If helper were null, the safe call would
     * skip super.draw and nothing would be drawn.
     */
    override fun draw(canvas: Canvas?) {
        helper?.drawRounded(canvas) {
            super.draw(it)
        }
    }

    /**
     * Only the helper is updated; the radii stored in userDefinedBackground stay as they were.
     */
    override fun onRadiusChanged(
        ltRadius: Float,
        rtRadius: Float,
        rbRadius: Float,
        lbRadius: Float
    ) {
        helper?.setRadius(ltRadius, rtRadius, rbRadius, lbRadius)
    }
}
