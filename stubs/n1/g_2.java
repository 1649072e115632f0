// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the call that makes an app-open ad manager.
package n1;

import android.content.Context;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.bs;

public class g_2 {
    public g_2(n_2 clientApi, Context context, zzq adSize, String adUnitId, bs adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new k0_2();
    }
}
