/*
 * Groups three unrelated static helpers. One passes a code to s00.g and returns a new
 * RemoteException. One appends five values into a fresh StringBuilder. One gives an iterator over
 * an inclusive int range.
 */
package androidx.compose.runtime;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.s00;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class e_2 {
    public static RemoteException remoteException(int code) {
        // The code goes only to s00.g; the RemoteException is built with no message and does not
        // carry the code.
        s00.g(code);
        return new RemoteException();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending; for example ("a",
     * 1, "b", 2, "c") gives a builder holding "a1b2c".
     */
    public static StringBuilder concatBuilder(String first, int firstNumber, String second, int secondNumber, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(firstNumber);
        sb.append(second);
        sb.append(secondNumber);
        sb.append(third);
        return sb;
    }

    /**
     * Both bounds are inclusive, so rangeIterator(2, 4) yields 2, 3, 4; rangeIterator(5, 4) yields
     * nothing.
     */
    public static IntIterator rangeIterator(int start, int endInclusive) {
        return new IntRange(start, endInclusive).iterator();
    }
}
