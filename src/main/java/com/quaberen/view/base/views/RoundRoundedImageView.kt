/*
 * An image view that clips its drawn content to a circle, to a rectangle with one shared corner
 * radius, or to a rectangle with four separate corner radii. The radii and the circle flag come
 * from rriv_ styled attributes in init and can later be changed through the setters. The clip path
 * is built in onLayout from the current size and flags and applied in onDraw. For that reason,
 * each setter requests a layout as well as a redraw.
 */
package com.quaberen.view.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quaberen.R
import com.quaberen.dp

class RoundRoundedImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private var path = Path()
    private var ltRadius: Float = 0f
    private var rtRadius: Float = 0f
    private var rbRadius: Float = 0f
    private var lbRadius: Float = 0f
    private var radius: Float = 0f
    private var isCircle: Boolean = false

    init {
        // The per-corner radii default to 12 in the layout editor and to 4.dp() otherwise, while
        // the shared rriv_radius defaults to 0.
        val defRadiusAllForPreview = if (isInEditMode) 12F else 4.dp().toFloat()
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoundRoundedImageView, 0, 0).apply {
            try {
                ltRadius = getDimension(R.styleable.RoundRoundedImageView_rriv_radius_lt, defRadiusAllForPreview)
                rtRadius = getDimension(R.styleable.RoundRoundedImageView_rriv_radius_rt, defRadiusAllForPreview)
                rbRadius = getDimension(R.styleable.RoundRoundedImageView_rriv_radius_rb, defRadiusAllForPreview)
                lbRadius = getDimension(R.styleable.RoundRoundedImageView_rriv_radius_lb, defRadiusAllForPreview)
                radius = getDimension(R.styleable.RoundRoundedImageView_rriv_radius, 0f)
                isCircle = getBoolean(R.styleable.RoundRoundedImageView_rriv_isCircle, false)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Only onDraw is clipped, so the background, which View.draw paints before this, stays
     * unclipped. restoreToCount removes the clip once the image is drawn.
     */
    public override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The path is rebuilt only here. The setters below request a layout, so a changed shape
        // is rebuilt in the next layout pass.
        path.reset()
        // The circle takes priority over the shared radius, which takes priority over the corner
        // radii. The circle is centred in the padded area: 100x60 with padding 10 on each side
        // gives centre (50, 30) and radius min(40, 20) = 20. The rectangles ignore padding. Each
        // radius array holds x/y pairs clockwise from the top-left corner.
        when {
            isCircle -> path.addCircle((paddingStart + width - paddingEnd) / 2f,
                    (paddingTop + height - paddingBottom) / 2f,
                    minOf((width - paddingStart - paddingEnd) / 2f, (height - paddingTop - paddingBottom) / 2f),
                    Path.Direction.CW)
            radius > 0 -> path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(),
                    floatArrayOf(radius, radius, radius, radius,
                            radius, radius, radius, radius),
                    Path.Direction.CW)
            else -> path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(),
                    floatArrayOf(ltRadius, ltRadius, rtRadius, rtRadius,
                            rbRadius, rbRadius, lbRadius, lbRadius),
                    Path.Direction.CW)
        }
    }

    fun setIsCircle(value: Boolean) {
        isCircle = value
        requestLayout()
        invalidate()
    }

    fun setRadius(radiusAll: Float) {
        radius = radiusAll
        requestLayout()
        invalidate()
    }

    /**
     * Zeroing the shared radius makes onLayout use these four values, and passing 0 to the
     * one-argument setter has the same effect.
     */
    fun setRadius(ltRadius: Float, rtRadius: Float, rbRadius: Float, lbRadius: Float) {
        this.radius = 0f
        this.ltRadius = ltRadius
        this.rtRadius = rtRadius
        this.rbRadius = rbRadius
        this.lbRadius = lbRadius
        requestLayout()
        invalidate()
    }

}
