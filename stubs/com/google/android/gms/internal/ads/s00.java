// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by the registry; its ad
// network cannot be reached here): the SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class s00 {
    public static void b(String message) {
        if (g(Log.INFO)) Log.i("Ads", message);
    }

    public static void f(String message, Throwable error) {
        if (g(Log.ERROR)) Log.e("Ads", message, error);
    }

    public static boolean g(int level) {
        return Log.isLoggable("Ads", level);
    }
}
