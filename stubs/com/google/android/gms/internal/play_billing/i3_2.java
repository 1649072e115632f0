// Stand-in for Google Play Billing's internals (not served by the registry; the Play Store cannot be
// reached here): its Preconditions.checkNotNull.
package com.google.android.gms.internal.play_billing;

public class i3_2 {
    public static <T> T c(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
