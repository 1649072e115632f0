// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the ad size parcel.
package com.google.android.gms.ads.internal.client;

public class zzq {
    /** The size of an app-open ad. */
    public static zzq zzb() {
        return new zzq();
    }
}
