/*
 * Contract exposing injectActivity, which Hilt_MainActivity.inject calls once.
 */
package com.quaberen.pages.main;

public interface MainActivityComponent {
    void injectActivity();
}
