package com.quaberen.pages.courses;

import com.quaberen.view.SGPianoView;

/**
 * Holds the KeyboardEnterFragment it was built with.
 */
public final class KeyboardEnterListener implements SGPianoView.SelectionListener {
    public final KeyboardEnterFragment fragment;

    public KeyboardEnterListener(KeyboardEnterFragment fragment) {
        this.fragment = fragment;
    }
}
