// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): initialisation run on a background executor.
package adsinit;

import android.content.Context;

public class InitRunnable implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public InitRunnable(AdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (initializer.managerLock) {
            initializer.startInitialization(context);
        }
    }
}
