/*
 * Holds integer constants for press styles, reached through one instance whose constructor is
 * private.
 */
package com.quaberen.view.base.configs;

import org.jetbrains.annotations.NotNull;

public final class PressStyle {
    @NotNull
    public static final PressStyle INSTANCE;
    public static final int PURE_COLOR = 1;
    public static final int NONE = 2;
    /**
     * DEFAULT and RIPPLE both equal 0, so a check for either value matches both.
     */
    public static final int DEFAULT = 0;
    public static final int RIPPLE = 0;

    private PressStyle() {
    }

    static {
        INSTANCE = new PressStyle();
    }
}
