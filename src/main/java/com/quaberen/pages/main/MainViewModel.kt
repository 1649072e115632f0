/*
 * Holds main-page state and drives a VIP-info request plus Google Play subscription work through
 * GPBillingManager. productDetails stores product details in productDetailsLiveData, which billing
 * later reads to start a purchase flow, so details must be loaded first or billing does nothing.
 * Purchases from the purchase flow and from queryPurchases are each passed to handlePurchase in
 * coroutines on viewModelScope.
 */
package com.quaberen.pages.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.quaberen.billing.google.GPBillingManager
import com.quaberen.net.ApiService
import com.quaberen.net.RetrofitManager
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    val selectedTab = MutableLiveData<Int>(0)
    val productDetailsLiveData = MutableLiveData<ProductDetailsResult>()
    val purchasessLiveData = MutableLiveData<List<Purchase>?>()

    private var api: ApiService = RetrofitManager.api

    private val getUserVipInfoLiveData = MutableLiveData<Any?>()
    fun getUserVipInfo() {
        viewModelScope.launch {
            try {
                // Sends an empty parameter map; on success posts the data, otherwise the message,
                // so observers may receive either type as Any?.
                api.getUserVipInfo(mutableMapOf<String, Any>()).let { response ->
                    getUserVipInfoLiveData.postValue(
                        if (response.isSuccess) {
                            response.data
                        } else {
                            response.message
                        }
                    )
                }
            } catch (e: Exception) {
                // Any exception posts null, so observers can tell a thrown failure apart from an
                // error message.
                getUserVipInfoLiveData.postValue(null)
            }
        }
    }

    /**
     * Returns the private field itself, so callers can also post to it.
     */
    fun getGetUserVipInfoLiveData(): MutableLiveData<Any?> = getUserVipInfoLiveData

    fun productDetails(ids: List<String>) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before
            // details arrive.
            productDetailsLiveData.value = GPBillingManager.get().processPurchases(ids)
        }
    }

    fun billing(activity: MainActivity) {
        val listener = object : GPBillingManager.OnBillingListener {
            override fun onServiceConnected(isServiceConnected: Boolean) {
            }

            override fun onPurchasesResult(purchase: BillingResult?) {

            }

            override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
                // 0 is BillingResponseCode.OK; for any other code the purchases are not handled.
                if (result.responseCode == 0) {
                    purchases?.forEach {
                        viewModelScope.launch {
                            GPBillingManager.get().handlePurchase(it)
                        }
                    }
                }
            }
        }
        // Start the purchase flow with the first subscription offer found
        productDetailsLiveData.value?.apply {
            // Products without subscription offers are skipped; if no details are loaded, no flow
            // starts.
            this.productDetailsList?.forEach {
                it.subscriptionOfferDetails?.firstOrNull()?.let { productDetails ->
                    GPBillingManager.get().billing(
                        activity,
                        it,
                        productDetails.offerToken,
                        listener
                    )
                    // Returns from billing after the first product with an offer, so at most one
                    // purchase flow is started.
                    return
                }
            }
        }
    }

    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
        // The BillingResult is ignored; every returned purchase is handled and the list is
        // published.
        GPBillingManager.get().billingClient.queryPurchasesAsync(params.build()) { _, list ->
            viewModelScope.launch {
                list.forEach {
                    GPBillingManager.get().handlePurchase(it)
                }
            }

            purchasessLiveData.value = list
        }
    }
}
