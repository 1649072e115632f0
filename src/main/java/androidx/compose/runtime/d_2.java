/*
 * Holds two static helpers. One joins two strings and two ints in the order prefix, first, middle,
 * second. The other calls FlowKt.noImpl() and then hands back a new KotlinNothingValueException.
 */
package androidx.compose.runtime;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

public final class d_2 {
    /**
     * Example: concat("x=", 1, ", y=", 2) returns "x=1, y=2".
     */
    public static String concat(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static KotlinNothingValueException noImpl() {
        // The exception is built and returned only if this call returns normally.
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
