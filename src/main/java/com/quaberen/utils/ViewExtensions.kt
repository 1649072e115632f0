/*
 * Kotlin extension helpers for Android views: they widen touch areas, switch visibility and
 * margins, clip views to rounded corners, size a view to an aspect ratio, tint images and text,
 * show or hide the soft keyboard, scroll RecyclerViews and measure strings. Touch-area, ratio and
 * scroll helpers defer their work with post, postDelayed or a pre-draw listener so it runs after
 * pending layout, when sizes and visible positions are known. The text measurers build a fresh
 * Paint on each call, so they share no state.
 */
package com.quaberen.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.expandClickArea(size: Int) {
    expandClickArea(size, size, size, size)
}

/**
 * The hit rect is read inside parent.post so it reflects laid-out bounds; e.g. a hit rect of
 * (10,10,50,50) widened by 8 on each side becomes (2,2,58,58). A parent holds one TouchDelegate,
 * so widening a second child of the same parent replaces the first, and a view whose parent is not
 * a View gets nothing.
 */
fun View.expandClickArea(left: Int, top: Int, right: Int, bottom: Int) {
    val parent = parent
    if (parent is View) {
        parent.post {
            val bounds = Rect()
            getHitRect(bounds)

            bounds.left -= left
            bounds.top -= top
            bounds.right += right
            bounds.bottom += bottom

            parent.touchDelegate = TouchDelegate(bounds, this)
        }
    }
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * These margin setters change only MarginLayoutParams and do not call setLayoutParams, so the new
 * value shows once something else triggers a layout pass.
 */
fun View.setMarginEnd(marginEnd: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginEnd = marginEnd
    }
}

fun View.setMarginBottom(marginBottom: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.bottomMargin = marginBottom
    }
}

fun View.setMarginStart(marginStart: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.marginStart = marginStart
    }
}

fun View.setMarginTop(marginTop: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = marginTop
    }
}

/**
 * The outline spans the view's current full width and height, and clipToOutline makes drawing clip
 * to that rounded rectangle.
 */
fun View.setRoundRectShape(radius: Float) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius)
        }
    }
}

/**
 * ratioW must be non-zero because both the check below and applyRatio divide by it.
 */
fun View.setRatio(ratioW: Int, ratioH: Int) {
    applyRatio(ratioW, ratioH)
    // Re-apply once before the next draw in case the width was not known yet
    val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself first, so the check runs on one draw only.
            viewTreeObserver.removeOnPreDrawListener(this)

            if (width * ratioH / ratioW != height) {
                applyRatio(ratioW, ratioH)
            }

            // Returning false cancels this frame, so the next draw uses the re-applied size.
            return false
        }
    }
    viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
}

/**
 * The new size is width minus padding, scaled by integer math; e.g. width 320 with 10 padding per
 * side gives 300, and 16:9 gives 300*9/16 = 168 after truncation. A width of 0 means not yet
 * measured, so nothing changes.
 */
private fun View.applyRatio(ratioW: Int, ratioH: Int) {
    if (width == 0) {
        return
    }

    val viewWidth = width - paddingStart - paddingEnd
    if (viewWidth <= 0) {
        return
    }

    val viewHeight = viewWidth * ratioH / ratioW

    with(layoutParams) {
        width = viewWidth
        height = viewHeight

        // Assigning layoutParams back is what requests a new layout with the changed size.
        layoutParams = this
    }
}

fun ImageView.setColor(@ColorRes colorRes: Int) {
    // The tint is one colour for every state, replacing any earlier tint list.
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(resources.getColor(colorRes))
    )
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setEnabledWithUi(enabled: Boolean) {
    // Half alpha dims the view as a disabled cue alongside isEnabled.
    this.alpha = if (enabled) 1.0F else 0.5F
    this.isEnabled = enabled
}

fun TextView.setTextColorResource(@ColorRes colorRes: Int) {
    setTextColor(context.resources.getColor(colorRes, context.theme))
}

fun RecyclerView.removeItemDecorations() {
    // Removing from the last index down keeps each remaining index valid while the count shrinks.
    for (index in itemDecorationCount - 1 downTo 0) {
        this.removeItemDecorationAt(index)
    }
}

fun RecyclerView.ViewHolder.getString(@StringRes resId:Int):String {
    return itemView.context.resources.getString(resId)
}

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes resId: Int): Drawable? {
    val drawableResources = itemView.context.resources
    return ResourcesCompat.getDrawable(drawableResources, resId, itemView.context.theme)
}

fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * Non-positive delays show the keyboard at once; otherwise it waits, 50 ms by default.
 */
fun EditText.showKeyboardDelay(delay: Long = 50) {
    if (delay > 0) {
        postDelayed({ toggleKeyboard() }, delay)
    } else {
        toggleKeyboard()
    }
}

private fun EditText.toggleKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun EditText.hideKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // The keyboard is hidden only when the input method is active for this field.
    if (imm != null && imm.isActive(this)) {
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }
}

/**
 * Posting waits for pending layout; without a LinearLayoutManager nothing happens. A visible
 * target is scrolled so its top meets the list top; child indices count from the first visible
 * item, e.g. first visible 4 and target 6 gives child 2. Other targets use smoothScrollToPosition.
 */
fun RecyclerView.smoothToPosition(position: Int) {
    post {
        val manager = layoutManager as? LinearLayoutManager ?: return@post
        val firstPosition = manager.findFirstVisibleItemPosition()
        val lastPosition = manager.findLastVisibleItemPosition()
        if (position in firstPosition..lastPosition) {
            val top = getChildAt(position - firstPosition).top
            this.smoothScrollBy(0, top)
        } else {
            this.smoothScrollToPosition(position)
        }
    }
}

/**
 * Same as smoothToPosition, but aligns the visible target's left edge horizontally.
 */
fun RecyclerView.smoothToHorizontalPosition(position: Int) {
    post {
        val manager = layoutManager as? LinearLayoutManager ?: return@post
        val firstPosition = manager.findFirstVisibleItemPosition()
        val lastPosition = manager.findLastVisibleItemPosition()
        if (position in firstPosition..lastPosition) {
            val left = getChildAt(position - firstPosition).left
            this.smoothScrollBy(left, 0)
        } else {
            this.smoothScrollToPosition(position)
        }
    }
}

/**
 * block runs each time scrolling settles with no further downward scroll possible; the listener
 * stays attached, so repeated calls add more listeners.
 */
fun RecyclerView.whenScrollToBottom(block: () -> Unit) {
    this.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val isBottom = newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                    if (isBottom) {
                        block()
                    }
                }
            }
    )
}

/**
 * A size of zero or less keeps the Paint's default text size. The Rect is the tight glyph bounds
 * relative to the baseline, so top is usually negative.
 */
fun String.getRect(size: Float, typeface: Typeface = Typeface.DEFAULT): Rect {
    val paint = Paint()
    if (size > 0) {
        paint.textSize = size
    }
    paint.typeface = typeface
    val rect = Rect()
    paint.getTextBounds(this, 0, this.length, rect)
    return rect
}

/**
 * This returns the advance width, which can differ from the width of getRect's bounds.
 */
fun String.measureText(size: Float, typeface: Typeface = Typeface.DEFAULT): Float {
    val paint = Paint()
    if (size > 0) {
        paint.textSize = size
    }
    paint.typeface = typeface
    return paint.measureText(this)
}
