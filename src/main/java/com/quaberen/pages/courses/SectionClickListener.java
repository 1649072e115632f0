package com.quaberen.pages.courses;

import android.view.View;

import com.quaberen.pages.BaseActivity;
import com.quaberen.pages.vip.VipActivity;

/**
 * kind 0 treats activity as SectionActivity, and any other value treats it as VipActivity. A
 * mismatched activity throws ClassCastException.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final int kind; // 0 = SectionActivity, other = VipActivity
    public final BaseActivity activity;

    public SectionClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SectionActivity.onBackClick((SectionActivity) activity, view); break;
            default: VipActivity.onRefundClick((VipActivity) activity, view); break;
        }
    }
}
