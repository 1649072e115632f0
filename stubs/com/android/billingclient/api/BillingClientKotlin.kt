// Stand-in for Google Play Billing's Kotlin extension (billing-ktx, not served by the registry; the Play
// Store cannot be reached here, so billing answers unpaid): the client is never ready (see a0_2), so
// the answer is "service disconnected" with no products.
package com.android.billingclient.api

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(l0_2.j, emptyList())
