/*
 * Derives darker and lighter variants of a color by shifting saturation and value in HSV space
 * while keeping hue, clamping each shifted component to 0.01 through 1.
 */
package com.quaberen.view.base.views;

import android.graphics.Color;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class ColorUtils {
    @NotNull
    public static final ColorUtils INSTANCE;

    public final int getDarkerColor(int color) {
        float[] hsv = new float[]{0.0F, 0.0F, 0.0F};
        Color.colorToHSV(color, hsv);
        // Saturation rises by 0.1 and value falls by 0.15; a value of 0.1 becomes -0.05 and is
        // clamped to 0.01.
        hsv[1] = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(hsv[1] + 0.1F, 0.01F), 1.0F);
        hsv[2] = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(hsv[2] - 0.15F, 0.01F), 1.0F);
        // HSVToColor without an alpha argument returns an opaque color, so the input's alpha is
        // dropped.
        return Color.HSVToColor(hsv);
    }

    public final int getLighterColor(int color) {
        float[] hsv = new float[]{0.0F, 0.0F, 0.0F};
        Color.colorToHSV(color, hsv);
        // The lighter shift raises value by only 0.1, so it does not undo getDarkerColor.
        hsv[1] = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(hsv[1] - 0.1F, 0.01F), 1.0F);
        hsv[2] = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(hsv[2] + 0.1F, 0.01F), 1.0F);
        return Color.HSVToColor(hsv);
    }

    private ColorUtils() {
    }

    static {
        INSTANCE = new ColorUtils();
    }
}
