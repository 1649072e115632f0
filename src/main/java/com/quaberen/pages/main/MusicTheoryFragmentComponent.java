/*
 * Contract exposing injectFragment, called once by Hilt_MusicTheoryFragment.inject.
 */
package com.quaberen.pages.main;

public interface MusicTheoryFragmentComponent {
    void injectFragment();
}
