/*
 * Answers login and membership checks. Login status is read from the stored session on every call,
 * while the VIP flag lives only in memory and stays false until setVip changes it.
 */
package com.quaberen.utils;

import org.jetbrains.annotations.NotNull;

public final class UserDataManager {

    private UserDataManager() {}

    @NotNull
    public static final UserDataManager INSTANCE = new UserDataManager();

    private static boolean isVip = false;

    public static boolean isVip() {
        return isVip;
    }

    public static boolean isLoggedIn() {
        String session = KV.INSTANCE.get().getString(KVKeys.KEY_LOGIN_USER_SESSION, null);
        // A missing or empty session both count as logged out.
        return session != null && session.length() > 0;
    }

    public static void setVip(boolean b) {
        isVip = b;
    }
}
