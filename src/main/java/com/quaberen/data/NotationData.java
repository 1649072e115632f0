/*
 * Holds one int and four nullable strings behind getters only. The class has no constructor
 * arguments or setters, so unset fields read as 0 and null, and callers must handle null from each
 * string getter.
 */
package com.quaberen.data;

import org.jetbrains.annotations.Nullable;

public final class NotationData {
    private int train;

    @Nullable
    private String range;

    @Nullable
    private String symbol;

    @Nullable
    private String cedilla;

    @Nullable
    private String pitch;

    public int getTrain() {
        return train;
    }

    @Nullable
    public String getRange() {
        return range;
    }

    @Nullable
    public String getSymbol() {
        return symbol;
    }

    @Nullable
    public String getCedilla() {
        return cedilla;
    }

    @Nullable
    public String getPitch() {
        return pitch;
    }
}
