// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the flag registry: the keys the callers read
// and its loading from the context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ui {
    /** Initialise on a background thread. */
    public static final ji J8 = new ji(Boolean.FALSE);
    /** Load app-open ads on a background thread. */
    public static final ji K8 = new ji(Boolean.FALSE);

    /** Loads remote flag values; there is no remote configuration here, so the defaults hold. */
    public static void a(Context context) {
    }
}
