package com.quaberen.pages.courses;

import android.view.View;

import com.quaberen.databinding.LayoutSettingItemBinding;
import com.quaberen.pages.main.SettingsFragment;
import com.quaberen.view.base.views.RoundButton;

/**
 * The roles of target and extra swap by kind. For kind 0, target is a RoundButton and extra is the
 * fragment. Otherwise, target is the SettingsFragment and extra is the item binding.
 */
public final class SingleChoiceClickListener implements View.OnClickListener {
    public final int kind; // 0 = SingleChoiceFragment button, other = SettingsFragment item
    public final Object target;
    public final Object extra;

    public SingleChoiceClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SingleChoiceFragment.onChoiceButtonClick((RoundButton) target, (SingleChoiceFragment) extra, view); break;
            default: SettingsFragment.showSignOutDialog((SettingsFragment) target, (LayoutSettingItemBinding) extra, view); break;
        }
    }
}
