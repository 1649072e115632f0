// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the callback that ends initialisation and
// tells the waiting listeners.
package adsinit;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.ArrayList;
import java.util.Map;

public class InitCallback {
    private final AdsInitializer initializer;

    public InitCallback(AdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitialized(Map<String, String> status) {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (initializer.lock) {
            initializer.initializing = false;
            initializer.initialized = true;
            initializer.status = status;
            waiting = new ArrayList<>(initializer.listeners);
            initializer.listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) listener.onInitializationComplete(status);
    }
}
