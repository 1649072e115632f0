/*
 * Mutable holder for four corner radii, one per corner, each starting at 0 until its setter is
 * called.
 */
package com.quaberen.view.base.views.helpers;

public final class Rounded {
    private float lbRadius;
    private float ltRadius;
    private float rbRadius;
    private float rtRadius;

    public final float getLbRadius() {
        return this.lbRadius;
    }

    public final float getLtRadius() {
        return this.ltRadius;
    }

    public final float getRbRadius() {
        return this.rbRadius;
    }

    public final float getRtRadius() {
        return this.rtRadius;
    }

    /**
     * Each setter stores its value as given and changes only its own corner, leaving the other
     * three radii as they were.
     */
    public final void setLbRadius(float lbRadius) {
        this.lbRadius = lbRadius;
    }

    public final void setLtRadius(float ltRadius) {
        this.ltRadius = ltRadius;
    }

    public final void setRbRadius(float rbRadius) {
        this.rbRadius = rbRadius;
    }

    public final void setRtRadius(float rtRadius) {
        this.rtRadius = rtRadius;
    }
}
