// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the library's fixed BillingResults.
package com.android.billingclient.api;

public class l0_2 {
    public static final BillingResult c = of(3, "Billing service unavailable on device.");
    public static final BillingResult d = of(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult f = of(-2, "Client does not support extra params.");
    public static final BillingResult i = of(0, "");
    public static final BillingResult j = of(-1, "Service connection is disconnected.");
    public static final BillingResult k = of(-3, "Timeout communicating with service.");
    public static final BillingResult l = of(-2, "Client does not support subscriptions.");
    public static final BillingResult n = of(-2, "Client does not support multi-item purchases.");
    public static final BillingResult o = of(-2, "Client does not support offer_id_token.");
    public static final BillingResult p = of(-2, "Client does not support ProductDetails.");

    private static BillingResult of(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
