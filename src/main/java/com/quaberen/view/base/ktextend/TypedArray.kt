/*
 * Reads a color attribute, returning null instead of a default when it is unset.
 */
package com.quaberen.view.base.ktextend

import android.content.res.TypedArray

import androidx.annotation.StyleableRes

fun TypedArray.getColorOrNull(@StyleableRes index: Int): Int? {
    return if (hasValue(index)) getColor(index, 0) else null
}
