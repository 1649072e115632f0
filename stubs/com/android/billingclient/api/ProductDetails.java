// Stand-in for Google Play Billing (com.android.billingclient, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): a product's details, read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a product's JSON but keeps only the id, type, two tokens, package name and offer tokens;
 * keys that are absent give empty strings, or null for the offer objects.
 */
public class ProductDetails {
    public final String c_3;
    public final String d;
    public final String f;
    public final String g;
    private final String packageName;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    public ProductDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        c_3 = o.optString("productId");
        d = o.optString("type");
        f = o.optString("skuDetailsToken");
        g = o.optString("serializedDocid");
        packageName = o.optString("packageName");
        JSONObject oneTime = o.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
        JSONArray subs = o.optJSONArray("subscriptionOfferDetails");
        subscriptionOffers = subs == null ? null : new ArrayList<>();
        for (int i = 0; subs != null && i < subs.length(); i++) subscriptionOffers.add(new SubscriptionOfferDetails(subs.getJSONObject(i)));
    }

    /** getOneTimePurchaseOfferDetails */
    public OneTimePurchaseOfferDetails a() {
        return oneTimeOffer;
    }

    /** the package name */
    public String b() {
        return packageName;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static class OneTimePurchaseOfferDetails {
        /** the offer token */
        public final String a;

        OneTimePurchaseOfferDetails(JSONObject o) {
            a = o.optString("offerIdToken");
        }
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(JSONObject o) {
            offerToken = o.optString("offerIdToken");
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
