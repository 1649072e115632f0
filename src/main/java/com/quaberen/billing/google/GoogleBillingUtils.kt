/*
 * Reports purchase status, from a billing result's response code or from a purchase's PURCHASED
 * state.
 */
package com.quaberen.billing.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class GoogleBillingUtils {
	fun isPurchased(result: BillingResult):Boolean{
		return result.responseCode == 7
	}

	fun isPurchased(purchase: Purchase):Boolean{
		return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
	}
}
