/*
 * Sets or clears a dark status bar flag on the activity's window through reflection, so it
 * compiles and runs where those classes are absent.
 */
package com.quaberen.utils;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarHelper {

    // 通过反射设置 MIUI 状态栏的深色模式标志，不支持时忽略
    public static void setDarkStatusBar(@NonNull Activity activity, boolean darkModeEnable) {
        final Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed both as the value (or 0 to clear) and as the mask, so only that
            // one bit changes.
            method.invoke(activity.getWindow(), darkModeEnable ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {}
    }
}
