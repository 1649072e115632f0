package com.quaberen.pages.main;

import android.view.View;

import com.quaberen.pages.train.CustomTrainActivity;

import exo.exo.dialog.TrackDialog;

/** Dispatches a click to one of several targets, selected by kind. */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a SettingsFragment target and kind 1 a CustomTrainActivity. Any other kind
        // is treated as a TrackDialog, and a target of the wrong type fails the cast.
        switch (this.kind) {
            case 0:
                SettingsFragment.openFaq((SettingsFragment)this.target, view);
                return;
            case 1:
                CustomTrainActivity.handleClick((CustomTrainActivity)this.target, view);
                return;
            default:
                TrackDialog.onOutsideClick((TrackDialog)this.target, view);
                return;
        }
    }
}
