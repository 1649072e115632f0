// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): AdRequest and its Builder.
package com.google.android.gms.ads;

import n1.h2_2;

public class AdRequest {
    public final h2_2 a = new h2_2();

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
