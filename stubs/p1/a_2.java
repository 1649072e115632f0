// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): InterstitialAd. There is no ad network here, so
// every load reports no fill on the main thread and no InterstitialAd is made.
package p1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import g1.e_2;
import g1.h_2;
import g1.i_2;

public abstract class a_2 {
    /** load */
    public static void b(Context context, String adUnitId, e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(i_2.noFill()));
    }

    /** setFullScreenContentCallback */
    public abstract void c(h_2 callback);

    /** show */
    public abstract void e(Activity activity);
}
