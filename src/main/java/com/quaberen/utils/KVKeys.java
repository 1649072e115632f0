/*
 * Gathers the string keys for values saved in the key-value store; UserDataManager, for example,
 * reads the login session under one of them. Each key must stay distinct and unchanged, because
 * data saved under a renamed key is no longer found.
 */
package com.quaberen.utils;

import org.jetbrains.annotations.NotNull;

public final class KVKeys {

    private KVKeys() {}

    @NotNull
    public static final KVKeys INSTANCE = new KVKeys();

    @NotNull
    public static final String KEY_AGREEMENT = "key_agreement";

    @NotNull
    public static final String KEY_POINTS_TOTAL = "key_points_total";

    @NotNull
    public static final String KEY_LOGIN_USER_SESSION = "key_login_user_session";

    @NotNull
    public static final String KEY_LOGIN_USER_NAME = "key_login_user_name";

    /**
     * Setting keys use the shorter "key_s_" prefix, so the stored key cannot be derived from the
     * constant name.
     */
    @NotNull
    public static final String KEY_SETTING_CLEF = "key_s_clef";

    @NotNull
    public static final String KEY_SETTING_ACCIDENTAL = "key_s_accidental";

    @NotNull
    public static final String KEY_SETTING_TONE_MARK = "key_s_mark";

    @NotNull
    public static final String KEY_SETTING_AREA = "key_s_area";

    @NotNull
    public static final String KEY_SETTING_CUSTOM_COUNT = "key_s_custom_count";
}
