/*
 * Holds the lesson-finish event name as a constant on a singleton with a private constructor.
 */
package com.quaberen.utils;

import org.jetbrains.annotations.NotNull;

public final class LiveEventKeys {

    private LiveEventKeys() {}

    @NotNull
    public static final LiveEventKeys INSTANCE = new LiveEventKeys();

    @NotNull
    public static final String LESSON_FINISH = "lesson_finish";
}
