// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the background app-open load task, which makes
// the same request as the direct path.
package i1;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.me;
import n1.g_2;
import n1.k0_2;
import n1.p_2;
import n1.s3_2;

public class b_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public b_2(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback, int orientation) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        k0_2 adManager = (k0_2) new g_2(p_2.f.b, context, zzq.zzb(), adUnitId, new bs()).d(context, false);
        adManager.B1(new me(callback, adUnitId));
        adManager.V3(s3_2.a.a(context, request.a));
    }
}
