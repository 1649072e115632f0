// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the connection listener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
