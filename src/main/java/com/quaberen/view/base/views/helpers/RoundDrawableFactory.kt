/*
 * Turns a RoundDrawable description into an Android Drawable. createDrawable first builds a base
 * GradientDrawable and then chooses a wrapper by pressStyle. NONE returns the base alone, ripple
 * style with a solid color wraps it in a RippleDrawable, and every other case builds a
 * StateListDrawable.
 */
package com.quaberen.view.base.views.helpers

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable

import com.quaberen.view.base.configs.PressStyle
import com.quaberen.view.base.views.ColorUtils

object RoundDrawableFactory {

    fun createDrawable(drawable: RoundDrawable):Drawable{
        val main = GradientDrawable()
        drawable.color?.let { main.setColor(it) }
        drawable.colors?.let { main.colors = it }
        main.orientation = drawable.orientation
        main.shape = drawable.shape
        if(drawable.hasStroke()){
            // A dash gap of 0 falls back to the dash width, so dashWidth 6 with gap 0 draws
            // 6-pixel dashes and 6-pixel gaps; dashWidth 0 gives a solid line.
            main.setStroke(drawable.strokeWidth,drawable.strokeColor!!,drawable.strokeDashWidth.toFloat()
                , if(drawable.strokeDashGap==0) drawable.strokeDashWidth.toFloat() else drawable.strokeDashGap.toFloat())
        }
        // cornerRadii takes eight values, an x and y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, so every corner is a circular arc.
        main.cornerRadii = floatArrayOf(drawable.ltCornerRadius,drawable.ltCornerRadius
            ,drawable.rtCornerRadius,drawable.rtCornerRadius
            ,drawable.rbCornerRadius,drawable.rbCornerRadius
            ,drawable.lbCornerRadius,drawable.lbCornerRadius)


        if(drawable.pressStyle==PressStyle.NONE){
            return main
        }

        // A gradient-only description skips the ripple and falls through to the state list. The
        // single empty state set matches every state, and the ripple color is whenPressed.color
        // or, failing that, a darker shade of color.
        if(drawable.isRippleValid()&&drawable.color!=null){
            return RippleDrawable(
                ColorStateList(
                    arrayOf(
                        intArrayOf()
                    ), intArrayOf(
                        drawable.whenPressed?.color ?: ColorUtils.INSTANCE.getDarkerColor(drawable.color!!)
                    )
                ), // state list
                main,
                null
            )
        }



        // pressed is a captured var that is changed inside the lambda, which blocks smart casts
        // and forces the !! calls. whenPressed's own pressStyle and whenPressed are ignored.
        var pressed:GradientDrawable? = null
        drawable.whenPressed?.let {
            pressed = GradientDrawable()
            it.color?.let { it1 -> pressed!!.setColor(it1) }
            it.colors?.let { it1 -> pressed!!.colors = it1 }
            pressed!!.orientation = it.orientation
            pressed!!.shape = it.shape
            if(it.hasStroke()){
                pressed!!.setStroke(it.strokeWidth,it.strokeColor!!,it.strokeDashWidth.toFloat()
                    , if(it.strokeDashGap==0) it.strokeDashWidth.toFloat() else it.strokeDashGap.toFloat())
            }
            pressed!!.cornerRadii = floatArrayOf(it.ltCornerRadius,it.ltCornerRadius
                ,it.rtCornerRadius,it.rtCornerRadius
                ,it.rbCornerRadius,it.rbCornerRadius
                ,it.lbCornerRadius,it.lbCornerRadius)

        }

        val stateList = StateListDrawable()


        // StateListDrawable uses the first matching entry, so the pressed, selected and focused
        // states must come before the negated states that show main.
        pressed?.let {
            stateList.addState(intArrayOf(android.R.attr.state_pressed), it)
            stateList.addState(intArrayOf(android.R.attr.state_selected), it)
            stateList.addState(intArrayOf(android.R.attr.state_focused), it)
        }
        stateList.addState(intArrayOf(-android.R.attr.state_pressed), main)
        stateList.addState(intArrayOf(-android.R.attr.state_selected), main)
        stateList.addState(intArrayOf(-android.R.attr.state_focused), main)

        return stateList
    }
}
