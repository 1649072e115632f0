// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the older getBuyIntent call (same answer as g1_2).
package com.android.billingclient.api;

public class h1_2 extends g1_2 {
    public h1_2(f_2 client, String sku, String skuType, int unused) {
        super(client, 3, sku, skuType, null, null);
    }
}
