// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the purchase flow parameters, filled in field by
// field by GPBillingManager.billing.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public List<ProductDetailsParams> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    public static class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
