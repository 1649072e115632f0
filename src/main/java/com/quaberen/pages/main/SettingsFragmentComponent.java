package com.quaberen.pages.main;

/**
 * Cast target in Hilt_SettingsFragment.inject(), which calls injectFragment once per fragment
 * instance.
 */
public interface SettingsFragmentComponent {
    void injectFragment();
}
