// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the ads initialisation runnable, which the
// optimiser moved into this package (same work as adsinit.InitRunnable).
package com.android.billingclient.api;

import adsinit.AdsInitializer;
import adsinit.InitRunnable;
import android.content.Context;

public class k1_2 extends InitRunnable {
    public k1_2(AdsInitializer initializer, Context context) {
        super(initializer, context);
    }
}
