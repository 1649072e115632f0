package com.quaberen.pages.login;

import android.view.View;

import com.quaberen.pages.main.SettingsFragment;
import com.quaberen.pages.train.CustomTrainActivity;

/**
 * kind selects both the handler and target's expected type: 0 LoginActivity, 1 SettingsFragment,
 * anything else CustomTrainActivity.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind; // 0 = LoginActivity, 1 = SettingsFragment, other = CustomTrainActivity
    public final Object target;

    public LoginClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: LoginActivity.onVerifyCodeClick((LoginActivity) target, view); break;
            case 1: SettingsFragment.shareApp((SettingsFragment) target, view); break;
            default: CustomTrainActivity.startAccidentalPicker((CustomTrainActivity) target, view); break;
        }
    }
}
