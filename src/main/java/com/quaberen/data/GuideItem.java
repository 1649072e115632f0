/*
 * Immutable pair of a string resource id for a name and a drawable resource id for an icon, both
 * set once by the constructor.
 */
package com.quaberen.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class GuideItem {

    @StringRes
    private final int nameRes;

    @DrawableRes
    private final int iconRes;

    public GuideItem(@StringRes int nameRes, @DrawableRes int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
