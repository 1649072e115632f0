// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the products (id a, type b) to look up.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        productList = builder.a;
    }

    public static class Builder {
        public List<Product> a;
    }

    public static class Product {
        public final String a;
        public final String b;

        public Product(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class Builder {
            public String a;
            public String b;
        }
    }
}
