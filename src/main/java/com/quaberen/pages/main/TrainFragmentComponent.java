/*
 * Contract exposing injectFragment, called once by Hilt_TrainFragment.inject.
 */
package com.quaberen.pages.main;

public interface TrainFragmentComponent {
    void injectFragment();
}
