/*
 * Defines tone-mark identifiers as distinct numeric strings, "0" through "14" in declaration
 * order, read as static constants. INSTANCE is the sole instance, since the constructor is
 * private.
 */
package com.quaberen.pages.train.helper;

import org.jetbrains.annotations.NotNull;

public final class ToneMarkUtil {

    private ToneMarkUtil() {}

    @NotNull
    public static final ToneMarkUtil INSTANCE = new ToneMarkUtil();

    /**
     * Values are consecutive from "0" here to "14" at bC; a new mark needs an unused number so no
     * two marks share a string.
     */
    @NotNull
    public static final String C = "0";

    @NotNull
    public static final String G = "1";

    @NotNull
    public static final String D = "2";

    @NotNull
    public static final String A = "3";

    @NotNull
    public static final String E = "4";

    @NotNull
    public static final String B = "5";

    @NotNull
    public static final String _F = "6";

    @NotNull
    public static final String _C = "7";

    @NotNull
    public static final String F = "8";

    @NotNull
    public static final String bB = "9";

    @NotNull
    public static final String bE = "10";

    @NotNull
    public static final String bA = "11";

    @NotNull
    public static final String bD = "12";

    @NotNull
    public static final String bG = "13";

    @NotNull
    public static final String bC = "14";
}
