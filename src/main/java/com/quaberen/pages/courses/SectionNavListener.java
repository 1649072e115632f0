package com.quaberen.pages.courses;

import android.view.View;

import com.quaberen.pages.BaseActivity;
import com.quaberen.pages.train.CustomItemActivity;
import com.quaberen.pages.vip.VipActivity;

/**
 * kind 0 means SectionActivity and 1 means CustomItemActivity. Every other value means
 * VipActivity, so an unexpected kind silently selects the VipActivity handler.
 */
public final class SectionNavListener implements View.OnClickListener {
    public final int kind; // 0 = SectionActivity, 1 = CustomItemActivity, other = VipActivity
    public final BaseActivity activity;

    public SectionNavListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SectionActivity.onVideoIconClick((SectionActivity) activity, view); break;
            case 1: CustomItemActivity.onBackClick((CustomItemActivity) activity, view); break;
            default: VipActivity.onBuySecondClick((VipActivity) activity, view); break;
        }
    }
}
