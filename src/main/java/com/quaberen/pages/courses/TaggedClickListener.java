package com.quaberen.pages.courses;

import android.view.View;

import com.quaberen.pages.train.TrainActivity;

import exo.exo.ExoPlayerStandardView;

/**
 * One class serves three targets. kind chooses the handler, and target must be the matching type
 * or the cast throws.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind; // 0 = ExerciseFragment, 1 = TrainActivity, other = ExoPlayerStandardView
    public final Object target;

    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ExerciseFragment.onCheckAnswerClick((ExerciseFragment) target, view); break;
            case 1: TrainActivity.onNextClick((TrainActivity) target, view); break;
            // Any kind other than 0 or 1 lands here and is treated as ExoPlayerStandardView.
            default: ExoPlayerStandardView.onFullScreenClick((ExoPlayerStandardView) target, view); break;
        }
    }
}
