// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the MobileAds initialisation state that
// NotationApplication.initSdk drives by hand (inlined MobileAds.initialize).
package adsinit;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.bs;
import java.util.ArrayList;
import java.util.Map;

public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public final Object lock = new Object();
    public final Object managerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public Map<String, String> status;
    public Manager manager;
    public final Bundle requestConfiguration = new Bundle();

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void ensureManager(Context context) {
        if (manager == null) manager = new Manager();
    }

    public void startInitialization(Context context) {
        manager.initialize();
    }

    /** The settings manager: initialising it reports completion to the registered callback. */
    public static class Manager {
        private InitCallback callback;

        public void registerInitCallback(InitCallback callback) {
            this.callback = callback;
        }

        public void registerAdapterCreator(bs adapterCreator) {
        }

        void initialize() {
            // No mediation adapters: only the SDK itself reports ready.
            if (callback != null) callback.onInitialized(java.util.Collections.singletonMap("com.google.android.gms.ads.MobileAds", "READY"));
        }
    }
}
