// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): a response code (a) and debug message (b).
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b = "";

    public int getResponseCode() {
        return a;
    }
}
