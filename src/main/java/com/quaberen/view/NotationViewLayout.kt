/*
 * Draws five evenly spaced grey horizontal lines, centred vertically, beneath the children of a
 * content layout it inflates into itself. The constructor configures the paints, and onDraw
 * computes each line's position from the view height and two dp-based sizes. setData stores a
 * TrainData and requests a redraw.
 */
package com.quaberen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.quaberen.data.TrainData
import com.quaberen.databinding.LayoutNotationViewContentBinding
import com.quaberen.dp

class NotationViewLayout : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Property initializers run before this body, so the paints and lineHeight already exist
        // here.
        linePaint.color = Color.parseColor("#a2a2a2")
        linePaint.style = Paint.Style.FILL
        linePaint.isAntiAlias = true
        // A stroke width equal to lineHeight gives each line that thickness, centred on its y
        // coordinate.
        linePaint.strokeWidth = lineHeight.toFloat()


        symbolPaint.color = Color.parseColor("#a2a2a2")
        symbolPaint.style = Paint.Style.FILL
        symbolPaint.isAntiAlias = true
        setWillNotDraw(false)

        binding = LayoutNotationViewContentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private lateinit var binding: LayoutNotationViewContentBinding
    private var trainData: TrainData? = null
    private val linePaint = Paint()
    private val symbolPaint = Paint()

    private val lineDistance = 10.dp()
    private val lineHeight = 2.dp()

    private fun drawSymbol(canvas: Canvas) {
    }

    /**
     * A ViewGroup calls onDraw only when it is not marked willNotDraw; the constructor clears that
     * mark, so the lines are drawn with or without a background.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Five staff lines, vertically centred in the view
        val topOffset =
            height / 2 - (lineDistance * 4 / 2) - lineHeight * 2
        repeat(5) {
            val lineTop = topOffset + it * lineDistance + it * lineHeight
            canvas.drawLine(
                0F,
                lineTop.toFloat(),
                width.toFloat(),
                lineTop.toFloat(),
                linePaint
            )
        }
        drawSymbol(canvas)
    }

    fun setData(data: TrainData?) {
        this.trainData = data
        // Schedules onDraw so the view redraws after the data changes.
        invalidate()
    }


}
