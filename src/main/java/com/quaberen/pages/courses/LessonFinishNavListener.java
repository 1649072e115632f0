package com.quaberen.pages.courses;

import android.view.View;

import com.quaberen.pages.BaseActivity;
import com.quaberen.pages.theory.TheoryActivity;

/**
 * Only kind 0 reaches LessonPracticeFinishActivity. Any other value casts activity to
 * TheoryActivity, which throws ClassCastException for a different BaseActivity.
 */
public final class LessonFinishNavListener implements View.OnClickListener {
    public final int kind; // 0 = LessonPracticeFinishActivity, other = TheoryActivity
    public final BaseActivity activity;

    public LessonFinishNavListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: LessonPracticeFinishActivity.onFinishClicked((LessonPracticeFinishActivity) activity, view); break;
            default: TheoryActivity.onBackClick((TheoryActivity) activity, view); break;
        }
    }
}
