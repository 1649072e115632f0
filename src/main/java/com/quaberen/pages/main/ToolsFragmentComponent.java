/*
 * Contract exposing injectFragment, called once by Hilt_ToolsFragment.inject.
 */
package com.quaberen.pages.main;

public interface ToolsFragmentComponent {
    void injectFragment();
}
