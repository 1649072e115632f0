/*
 * Holds two ad unit id strings as constants and one shared instance; the private constructor keeps
 * any other instance from being made.
 */
package com.quaberen.ad;

import org.jetbrains.annotations.NotNull;

public final class Admob {

    @NotNull
    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    @NotNull
    public static final String AD_INTERSTITIAL_ID = "YOUR_AD_INTERSTITIAL_ID";

    @NotNull
    public static final Admob INSTANCE = new Admob();
    private Admob() { }
}
