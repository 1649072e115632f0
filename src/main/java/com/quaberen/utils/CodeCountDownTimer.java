/*
 * Drives a check-code countdown on a TextView: each one-second tick disables the view and shows
 * the remaining whole seconds, and finishing restores the get-check-code text and makes the view
 * clickable and enabled.
 */
package com.quaberen.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quaberen.NotationApplication;
import com.quaberen.R;

public final class CodeCountDownTimer extends CountDownTimer {

    public TextView countdownView;

    public CodeCountDownTimer(TextView countdownView) {
        // The extra 100 ms makes the first displayed value 60 rather than 59: 60100 / 1000 = 60.
        super(60100, 1000);
        this.countdownView = countdownView;
    }

    @Override
    public final void onFinish() {
        this.countdownView.setText(NotationApplication.Companion.get().getString(R.string.common_func_get_check_code));
        this.countdownView.setClickable(true);
        this.countdownView.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.countdownView.setEnabled(false);
        this.countdownView.setText((millisUntilFinished / 1000) + "秒");
    }
}
