// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): a product's details in the older form, read from
// its JSON (b).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** getType */
    public String a() {
        return b.optString("type");
    }

    /** the package name */
    public String b() {
        return b.optString("packageName");
    }
}
