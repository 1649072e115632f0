// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): OnInitializationCompleteListener; the status comes as a plain
// map in place of the SDK's InitializationStatus.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface OnInitializationCompleteListener {
    /** status: adapter class name to its state. */
    void onInitializationComplete(Map<String, String> status);
}
