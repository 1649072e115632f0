/*
 * Callback receiving four corner radii, ordered left-top, right-top, right-bottom, left-bottom.
 */
package com.quaberen.view.base.views.helpers;

public interface OnRadiusChangedListener {
    void onRadiusChanged(float ltRadius, float rtRadius, float rbRadius, float lbRadius);
}
