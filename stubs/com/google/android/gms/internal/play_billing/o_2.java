// Stand-in for Google Play Billing's internals (not served by the registry; the Play Store cannot be
// reached here): its logging and response-bundle helpers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public class o_2 {
    /** The response code in a service reply; a missing reply is an error (6). */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) return 6;
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) return 0;
        return code instanceof Integer ? (Integer) code : 6;
    }

    /** The debug message in a service reply. */
    public static String c(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static void e(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, message);
    }
}
