// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the ad manager. There is no ad network here, so
// every load reports no fill to the listener on the main thread, as the SDK reports its results.
package n1;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.ads.LoadAdError;

public class k0_2 {
    private me listener;

    /** setAppOpenAdLoadListener */
    public void B1(me listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void V3(h2_2 request) {
        me target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
