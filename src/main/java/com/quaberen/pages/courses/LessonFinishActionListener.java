package com.quaberen.pages.courses;

import android.view.View;

import exo.exo.ExoPlayerStandardView;

/**
 * kind 0 re-practices in LessonPracticeFinishActivity. Any other value is handled by
 * ExoPlayerStandardView, so target's type must agree with kind.
 */
public final class LessonFinishActionListener implements View.OnClickListener {
    public final int kind; // 0 = LessonPracticeFinishActivity, other = ExoPlayerStandardView
    public final Object target;

    public LessonFinishActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: LessonPracticeFinishActivity.onRePracticeClicked((LessonPracticeFinishActivity) target, view); break;
            default: ExoPlayerStandardView.onDefinitionViewClick((ExoPlayerStandardView) target, view); break;
        }
    }
}
