// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): a configuration flag with its default value,
// and the store the callers read flags from (no remote configuration here, so defaults hold).
package com.google.android.gms.internal.ads;

public class ji {
    final Object defaultValue;

    public ji(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static class Store {
        public Object read(ji flag) {
            return flag.defaultValue;
        }

        public Object a(ji flag) {
            return read(flag);
        }
    }
}
