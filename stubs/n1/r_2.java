// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the client singleton that holds the flag store.
package n1;

import com.google.android.gms.internal.ads.ji;

public class r_2 {
    public static final r_2 d = new r_2();

    public final ji.Store c = new ji.Store();
}
