package com.quaberen.pages.courses;

import android.view.View;

import exo.exo.ExoPlayerStandardView;

/**
 * kind 0 goes to LessonPracticeActivity, and every other value goes to ExoPlayerStandardView.
 * target must match, or the cast throws.
 */
public final class LessonPracticeClickListener implements View.OnClickListener {
    public final int kind; // 0 = LessonPracticeActivity, other = ExoPlayerStandardView
    public final Object target;

    public LessonPracticeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: LessonPracticeActivity.onBackClicked((LessonPracticeActivity) target, view); break;
            default: ExoPlayerStandardView.onSubtitleViewClick((ExoPlayerStandardView) target, view); break;
        }
    }
}
