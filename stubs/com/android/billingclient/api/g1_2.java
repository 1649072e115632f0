// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the getBuyIntent call to the billing service; the
// store behind this stand-in sells nothing, so it answers billing unavailable.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

public class g1_2 implements Callable<Bundle> {
    public g1_2(f_2 client, int apiVersion, String sku, String skuType, BillingFlowParams params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", l0_2.c.a);
        response.putString("DEBUG_MESSAGE", l0_2.c.b);
        return response;
    }
}
