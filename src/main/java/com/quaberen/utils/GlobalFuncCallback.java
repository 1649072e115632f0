/*
 * Holds one process-wide, nullable callback that receives a boolean payment status. The static
 * setter replaces any earlier callback, and the getter reads that same static field.
 */
package com.quaberen.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GlobalFuncCallback {

    @Nullable
    public static Function1<? super Boolean, Unit> weChatPayStatusCallBack;

    private GlobalFuncCallback() {}

    @NotNull
    public static final GlobalFuncCallback INSTANCE = new GlobalFuncCallback();

    @Nullable
    public final Function1<Boolean, Unit> getWeChatPayStatusCallBack() {
        // The unchecked cast only changes the generic type; the returned function is the stored
        // one.
        return (Function1<Boolean, Unit>) weChatPayStatusCallBack;
    }

    public static void setWeChatPayStatusCallBack(@Nullable Function1<? super Boolean, Unit> weChatPayStatusCallBack) {
        GlobalFuncCallback.weChatPayStatusCallBack = weChatPayStatusCallBack;
    }
}
