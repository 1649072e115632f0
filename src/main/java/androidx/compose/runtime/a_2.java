package androidx.compose.runtime;

import kotlin.KotlinNothingValueException;

public final class a_2 {
    public static KotlinNothingValueException a(String message) {
        ComposerKt.composeRuntimeError(message.toString());
        return new KotlinNothingValueException();
    }

    /**
     * Throws ClassCastException for any non-null value; null returns normally.
     */
    public static void b(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
