// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the SDK's configuration holder, whose flags
// say on which thread initialisation runs.
package adsinit;

import com.google.android.gms.internal.ads.ji;

public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final ji.Store flags = new ji.Store();
}
