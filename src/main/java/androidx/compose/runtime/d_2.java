package androidx.compose.runtime;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

public final class d_2 {
    /**
     * Example: a("x=", 1, ", y=", 2) returns "x=1, y=2".
     */
    public static String a(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static KotlinNothingValueException b() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
