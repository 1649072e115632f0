// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the mediation adapter creator (no adapters here).
package com.google.android.gms.internal.ads;

public class bs {
}
