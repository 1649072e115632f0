// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the client API the app calls directly.
package com.android.billingclient.api;

public abstract class BillingClient {
    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public @interface ProductType {
        String SUBS = "subs";
    }
}
