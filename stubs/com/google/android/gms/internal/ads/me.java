// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the listener that hands an app-open load result
// to the app's load callback.
package com.google.android.gms.internal.ads;

import g1.i_2;
import i1.a_2;

public class me {
    private final a_2.a_3 callback;

    public me(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }

    public void onAdFailedToLoad(i_2 error) {
        callback.onAdFailedToLoad(error);
    }
}
