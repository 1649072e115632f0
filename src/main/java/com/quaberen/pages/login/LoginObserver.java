package com.quaberen.pages.login;

import androidx.lifecycle.Observer;

import com.quaberen.pages.BaseActivity;
import com.quaberen.pages.vip.VipActivity;

/**
 * The raw Observer passes the untyped value on unchanged. kind 0 routes to LoginActivity, and any
 * other value routes to VipActivity.
 */
public final class LoginObserver implements Observer {
    public final int kind; // 0 = LoginActivity, other = VipActivity
    public final BaseActivity activity;

    public LoginObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: LoginActivity.onLoginResult((LoginActivity) activity, value); break;
            default: VipActivity.onRefundOrderResult((VipActivity) activity, value); break;
        }
    }
}
