// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): AppOpenAd and its load callback (a_3); no ad
// ever loads here, so no AppOpenAd is made.
package i1;

import android.app.Activity;
import g1.h_2;
import g1.i_2;

public abstract class a_2 {
    /** setFullScreenContentCallback */
    public abstract void c(h_2 callback);

    /** show */
    public abstract void d(Activity activity);

    public abstract static class a_3 {
        public void onAdLoaded(a_2 ad) {
        }

        public void onAdFailedToLoad(i_2 error) {
        }
    }
}
