// Stand-in for Google Play Billing's internals (not served by the registry; the Play Store cannot be
// reached here): its ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class zzu<E> extends AbstractList<E> {
    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    /** copyOf */
    public static <E> zzu<E> zzj(Collection<? extends E> items) {
        return new zzu<>(items.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
