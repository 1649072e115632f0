// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the purchase token (a) to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;

    public static class Builder {
        public String a;
    }
}
