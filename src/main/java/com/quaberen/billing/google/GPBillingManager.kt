/*
 * Wraps one shared Play Billing client. init creates the client and starts binding to the Play
 * Store billing service, billing checks a single product offer and launches the purchase screen,
 * handlePurchase acknowledges purchases, and processPurchases queries subscription product
 * details. Results reach callers through OnBillingListener objects kept in one synchronized list:
 * connection changes come from startConnection, purchase updates from purchasesUpdatedListener,
 * and acknowledgement outcomes from handlePurchase. init must run on the instance from get()
 * before any other call, because billingClient is lateinit and is cast to f_2 in startConnection
 * and billing. isConnected is written only by the connection callbacks and read by connect to
 * decide whether to bind again.
 */
package com.quaberen.billing.google

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g1_2
import com.android.billingclient.api.h1_2
import com.android.billingclient.api.j0_2
import com.android.billingclient.api.l0_2
import com.android.billingclient.api.queryProductDetails
import com.google.android.gms.internal.play_billing.i3_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.android.gms.internal.play_billing.zzu

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so the only instance is the one held by the companion object and
 * returned by get().
 */
class GPBillingManager private constructor() {
    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException, so
     * billing, handlePurchase, processPurchases and connect all depend on init having run.
     */
    lateinit var billingClient: BillingClient
        private set

    /**
     * Set true only when setup finishes with code 0, and set false when the service disconnects.
     */
    var isConnected: Boolean = false
        private set

    /**
     * The lambda reads listeners when it runs, not when the object is built, so it works even
     * though listeners is declared further down.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            listeners.forEach {
                it.onPurchasesUpdated(billingResult, purchases)
            }
        }

    /**
     * onServiceConnected gets true after a successful setup or a connect while already connected,
     * and false on disconnect; onPurchasesResult gets null for a purchase in state 4, otherwise
     * the acknowledgement result.
     */
    interface OnBillingListener {
        fun onServiceConnected(resultOk: Boolean)

        fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)

        fun onPurchasesResult(billingResult: BillingResult?)
    }

    /**
     * The list does not deduplicate: adding the same listener twice makes it receive each later
     * event twice until it is removed the same number of times.
     */
    private val listeners = Collections.synchronizedList(ArrayList<OnBillingListener>())


    /**
     * Calling init again replaces billingClient with a new instance and starts another connection;
     * registered listeners are kept.
     */
    fun init(context: Context) {
        val purchasesUpdatedListener = this.purchasesUpdatedListener

        context ?: throw IllegalArgumentException("Please provide a valid Context.")
        purchasesUpdatedListener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")

        // The purchase-update lambda is handed to the client here, so updates reach listeners only
        // after init.
        billingClient = f_2(context, purchasesUpdatedListener)

        startConnection()
    }

    // Binds to the Play Store billing service and reports the result to the listeners
    private fun startConnection() {
        // Built fresh on each attempt and passed both to the early exits below and to the
        // connection object stored in bc.h.
        val listener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only code 0 marks the manager connected and notifies listeners; any other code
                // leaves isConnected as it was and notifies no one.
                if (billingResult.a == 0) {
                    this@GPBillingManager.isConnected = true

                    listeners.forEach {
                        it.onServiceConnected(true)
                    }
                }
            }

            // Resetting the flag lets a later connect() bind again instead of replaying the cached
            // true.
            override fun onBillingServiceDisconnected() {
                this@GPBillingManager.isConnected = false
                listeners.forEach {
                    it.onServiceConnected(false)
                }
            }
        }

        // The cast holds because init assigns an f_2 instance to billingClient.
        val bc = billingClient as f_2

        // When bc.b() is true, no new binding is made and the listener is called with l0_2.i right
        // away.
        if (bc.b()) {
            o_2.e("BillingClient", "Service connection is valid. No need to re-initialize.")
            bc.f.b(j0_2.q(6))
            listener.onBillingSetupFinished(l0_2.i)
            return
        }

        // This method sets bc.a to 1 before binding and back to 0 if binding fails, so a repeat
        // call while it is 1 reports l0_2.d and returns without binding twice.
        if (bc.a == 1) {
            Log.isLoggable("BillingClient", 5)
            bc.f.a(j0_2.j(37, 6, l0_2.d))
            listener.onBillingSetupFinished(l0_2.d)
            return
        }

        // When bc.a is 3 the call reports l0_2.j and stops without binding.
        if (bc.a == 3) {
            Log.isLoggable("BillingClient", 5)
            bc.f.a(j0_2.j(38, 6, l0_2.j))
            listener.onBillingSetupFinished(l0_2.j)
            return
        }

        // Written before any binding work so the check above stops overlapping attempts.
        bc.a = 1

        val broadcastManager = bc.d

        Objects.requireNonNull(broadcastManager)


        // The receiver listens for both purchase-update and alternative-billing broadcasts.
        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")


        val receiverHolder = broadcastManager.b
        val receiverContext = broadcastManager.a
        // Registration happens only while receiverHolder.d is false, and the flag is set right
        // after, so repeated connection attempts do not register the receiver again.
        if (!receiverHolder.d) {
            receiverContext.registerReceiver(receiverHolder.e.b, intentFilter)
            receiverHolder.d = true
        }

        o_2.e("BillingClient", "Starting in-app billing setup.")
        // bc.h is built with the listener and passed to bindService as the connection, so a
        // successful setup is reported later through it, not from this method.
        bc.h = a0_2(bc, listener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")

        // Limiting the intent to com.android.vending means only that package's service can
        // resolve.
        intent.setPackage("com.android.vending")
        val packageManager: PackageManager = bc.e.packageManager
        val resolveInfos = packageManager.queryIntentServices(intent, 0)
        // Starts at 1 and is overwritten with 41 when no service resolves, 40 for a wrong package
        // or missing class name, or 39 when bindService returns false; it stays 1 if the first
        // match has no serviceInfo.
        var errorCode = 1
        if (!resolveInfos.isNullOrEmpty()) {
            val resolveInfo = resolveInfos[0]
            val serviceInfo = resolveInfo.serviceInfo
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val className = serviceInfo.name
                // Only the first resolved service is checked; a mismatch goes straight to the
                // failure path without trying other matches.
                if (!"com.android.vending".equals(packageName) || className == null) {
                    Log.isLoggable("BillingClient", 5)
                    errorCode = 40
                } else {
                    val componentName = ComponentName(packageName, className)
                    val intent2 = Intent(intent)
                    intent2.setComponent(componentName)
                    intent2.putExtra("playBillingLibraryVersion", bc.b)
                    // Flag 1 is Context.BIND_AUTO_CREATE; on success the method returns and the
                    // outcome arrives through bc.h.
                    if (bc.e.bindService(intent2, bc.h, 1)) {
                        o_2.e("BillingClient", "Service was bonded successfully.")
                        return
                    }
                    Log.isLoggable("BillingClient", 5)
                    errorCode = 39
                }
            }
        } else {
            errorCode = 41
        }
        // Resetting the state to 0 lets a later connect() retry the whole setup.
        bc.a = 0
        o_2.e("BillingClient", "Billing service unavailable on device.")
        bc.f.a(j0_2.j(errorCode, 6, l0_2.c))
        listener.onBillingSetupFinished(l0_2.c)

    }

    // Builds the flow parameters for one product offer and launches the purchase screen
    fun billing(activity: Activity, productDetails: ProductDetails, offerToken: String, listener: OnBillingListener) {
        // The listener is added on every call and never removed here, so callers who reuse a
        // listener should remove it after the flow ends.
        this.addOnBillingListener(listener)

        val paramsBuilder = BillingFlowParams.ProductDetailsParams.Builder()
        paramsBuilder.a = productDetails
        if (productDetails.a() != null) {
            Objects.requireNonNull(productDetails.a())
            paramsBuilder.b = productDetails.a()!!.a
        }
        // offerToken is what stays in paramsBuilder.b; it is read back later as
        // productDetailsParams.b and sent in SKU_OFFER_ID_TOKEN_LIST.
        paramsBuilder.b = offerToken

        i3_2.c(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
        i3_2.c(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")


        // The list always holds exactly one entry, so both loops below pass for it: the type check
        // skips index 0 and the package check compares the entry with itself.
        val paramsList = ArrayList(
            listOf(
                BillingFlowParams.ProductDetailsParams(paramsBuilder)
            )
        )
        val hasParams = !paramsList.isEmpty()
        if (!hasParams) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsList[0]
        for (i in paramsList.indices) {
            val productDetailsParams = paramsList[i] ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")

            // Mixing product types is allowed only when an entry's type is play_pass_subs.
            if (i != 0 && productDetailsParams.a.d != firstParams.a.d && productDetailsParams.a.d != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        val packageName = firstParams.a.b()
        for (productDetailsParams in paramsList) {
            if (firstParams.a.d != "play_pass_subs" && productDetailsParams.a.d != "play_pass_subs" && packageName != productDetailsParams.a.b()) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        // Apart from a and e, every field is given its empty value here, so none of them adds keys
        // to the request bundle.
        val billingFlowParams = BillingFlowParams()

        // true when the first product's a.b() string is non-empty; it is the only input that can
        // make hasExtraParams true further down.
        billingFlowParams.a = hasParams && !paramsList[0].a.b().isEmpty()
        billingFlowParams.b = null
        billingFlowParams.c = null

        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }

        // With every field null or 0, no prorationMode, oldSkuPurchaseToken or
        // originalExternalTransactionId key is added to the bundle.
        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams()
        subscriptionUpdateParams.a = null
        subscriptionUpdateParams.c = 0
        subscriptionUpdateParams.d = 0
        subscriptionUpdateParams.b = null
        billingFlowParams.d = subscriptionUpdateParams
        billingFlowParams.f = ArrayList<SkuDetails>()
        billingFlowParams.g = false
        billingFlowParams.e = zzu.zzj(paramsList)

        val bc = billingClient as f_2

        // The labelled run block yields one BillingResult; each failure path calls bc.f.a and bc.d
        // before returning, while success falls through to l0_2.i at the end.
        val billingResult: BillingResult = run launch@{
            // When bc.b() is false the flow stops before any parameters are read.
            if (!bc.b()) {
                bc.f.a(j0_2.j(2, 2, l0_2.j))
                bc.d(l0_2.j)
                return@launch l0_2.j
            }
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(billingFlowParams.f)
            val productDetailsParamsList = billingFlowParams.e
            val skuIterator = skuDetailsList.iterator()
            // Only the first SKU and the first product feed sku, skuType and the package name; the
            // rest are sent as additionalSkus.
            val firstSkuDetails = if (skuIterator.hasNext()) skuIterator.next() else null
            val paramsIterator = productDetailsParamsList.iterator()
            val firstProductDetailsParams =
                (if (paramsIterator.hasNext()) paramsIterator.next() else null) as BillingFlowParams.ProductDetailsParams?
            val sku: String?
            val skuType: String
            // skuDetailsList is copied from billingFlowParams.f, which is empty here, so sku and
            // skuType come from the product entry.
            if (firstSkuDetails != null) {
                sku = firstSkuDetails.b.optString("productId")
                skuType = firstSkuDetails.a()
            } else {
                val details = firstProductDetailsParams!!.a
                sku = details.c_3
                skuType = details.d
            }
            // A subs product stops here with l0_2.l whenever bc.i is false.
            if (skuType == "subs" && !bc.i) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(9, 2, l0_2.l))
                bc.d(l0_2.l)
                return@launch l0_2.l
            }
            val updateParams = billingFlowParams.d
            // Example: with b, c, the update fields and g all empty, hasExtraParams equals
            // billingFlowParams.a, so a product with a non-empty a.b() string needs bc.k.
            val hasExtraParams = !(billingFlowParams.b == null && billingFlowParams.c == null && updateParams.b == null &&
                    updateParams.c == 0 && updateParams.d == 0 && !billingFlowParams.a && !billingFlowParams.g)
            if (hasExtraParams && !bc.k) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(18, 2, l0_2.f))
                bc.d(l0_2.f)
                return@launch l0_2.f
            } else if (skuDetailsList.size > 1 && !bc.o) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(19, 2, l0_2.n))
                bc.d(l0_2.n)
                return@launch l0_2.n
            } else if (!productDetailsParamsList.isEmpty() && !bc.p) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(20, 2, l0_2.p))
                bc.d(l0_2.p)
                return@launch l0_2.p
            }
            val callable: Callable<*>
            // With bc.k set, a full request bundle is passed to g1_2; otherwise h1_2 is given only
            // sku and skuType.
            if (bc.k) {
                val enablePendingPurchases = bc.l
                val enableAlternativeBilling = bc.s
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", bc.b)
                // Field d takes priority over c; with both 0, no prorationMode key is written.
                val replacementMode = billingFlowParams.d.d
                if (replacementMode != 0) {
                    bundle.putInt("prorationMode", replacementMode)
                } else {
                    val prorationMode = billingFlowParams.d.c
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode)
                    }
                }
                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                    bundle.putString("accountId", billingFlowParams.b)
                }
                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                    bundle.putString("obfuscatedProfileId", billingFlowParams.c)
                }
                if (billingFlowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                }
                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", billingFlowParams.d.b)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (enablePendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (enableAlternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                // SKU entries and product entries fill the same bundle keys in different ways, and
                // only one of the two branches runs.
                if (skuDetailsList.isNotEmpty()) {
                    val tokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val ids = ArrayList<String>()
                    val types = ArrayList<Int>()
                    val serializedDocids = ArrayList<String>()
                    var hasOfferIdToken = false
                    var hasOfferId = false
                    var hasOfferType = false
                    var hasSerializedDocid = false
                    for (skuDetails in skuDetailsList) {
                        if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                            tokens.add(skuDetails.b.optString("skuDetailsToken"))
                        }
                        var offerIdToken = skuDetails.b.optString("offerIdToken")
                        if (offerIdToken.isEmpty()) {
                            offerIdToken = skuDetails.b.optString("offer_id_token")
                        }
                        val offerId = skuDetails.b.optString("offer_id")
                        val offerType = skuDetails.b.optInt("offer_type")
                        val serializedDocid = skuDetails.b.optString("serializedDocid")
                        // Every SKU appends to each parallel list even when its value is empty,
                        // keeping indexes aligned; a list is put in the bundle only if at least
                        // one entry is non-empty.
                        offerIdTokens.add(offerIdToken)
                        hasOfferIdToken = hasOfferIdToken || !TextUtils.isEmpty(offerIdToken)
                        ids.add(offerId)
                        hasOfferId = hasOfferId || !TextUtils.isEmpty(offerId)
                        types.add(offerType)
                        hasOfferType = hasOfferType || offerType != 0
                        hasSerializedDocid = hasSerializedDocid || !TextUtils.isEmpty(serializedDocid)
                        serializedDocids.add(serializedDocid)
                    }
                    if (!tokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", tokens)
                    }
                    if (hasOfferIdToken) {
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", ids)
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", types)
                    }
                    if (hasSerializedDocid) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                    }
                    // The first SKU travels as sku, so additional lists start at index 1; one SKU
                    // adds no additional keys.
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        for (i2 in 1 until skuDetailsList.size) {
                            additionalSkus.add(skuDetailsList[i2].b.optString("productId"))
                            additionalSkuTypes.add(skuDetailsList[i2].a())
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Capacity is size minus 1 because entry 0 is sent as sku; with one product it
                    // is 0 and the additional lists stay empty.
                    val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                    val tokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val serializedDocids = ArrayList<String>()
                    for (index in 0 until productDetailsParamsList.size) {
                        val productDetailsParams = productDetailsParamsList[index] as BillingFlowParams.ProductDetailsParams

                        val details = productDetailsParams.a
                        if (details.f.isNotEmpty()) {
                            tokens.add(details.f)
                        }
                        // Added unconditionally, so this branch always puts
                        // SKU_OFFER_ID_TOKEN_LIST and always triggers the bc.m check below.
                        offerIdTokens.add(productDetailsParams.b)
                        if (!TextUtils.isEmpty(details.g)) {
                            serializedDocids.add(details.g)
                        }
                        if (index > 0) {
                            additionalSkus.add((productDetailsParamsList[index] as BillingFlowParams.ProductDetailsParams).a.c_3)
                            additionalSkuTypes.add((productDetailsParamsList[index] as BillingFlowParams.ProductDetailsParams).a.d)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (!tokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", tokens)
                    }
                    if (serializedDocids.isNotEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                    }
                    if (additionalSkus.isNotEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // An offer token list needs bc.m; without it the launch ends with l0_2.o before
                // any call is made.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !bc.m) {
                    bc.f.a(j0_2.j(21, 2, l0_2.o))
                    bc.d(l0_2.o)
                    return@launch l0_2.o
                }
                var hasPackageName = false
                // The SKU's package name is preferred; the first product's is used only when no
                // SKU is present, and hasPackageName then feeds apiVersion.
                if (firstSkuDetails != null && !TextUtils.isEmpty(firstSkuDetails.b())) {
                    bundle.putString("skuPackageName", firstSkuDetails.b())
                    hasPackageName = true
                } else if (firstProductDetailsParams != null && !TextUtils.isEmpty(firstProductDetailsParams.a.b())) {
                    bundle.putString("skuPackageName", firstProductDetailsParams.a.b())
                    hasPackageName = true
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A PROXY_PACKAGE extra on the launching activity is forwarded with its installed
                // versionName, or with the text package not found when it is not installed.
                val activityIntent = activity.intent
                if (activityIntent == null) {
                    Log.isLoggable("BillingClient", 5)
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            bc.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // Trace: bc.p true with products present gives 17; otherwise bc.n with a package
                // name gives 15; otherwise bc.l chooses 9 over 6.
                val apiVersion = if (!bc.p || productDetailsParamsList.isEmpty()) {
                    if (!bc.n || !hasPackageName) {
                        if (!bc.l) 6 else 9
                    } else {
                        15
                    }
                } else {
                    17
                }
                callable = g1_2(bc, apiVersion, sku, skuType, billingFlowParams, bundle)
            } else {
                callable = h1_2(bc, sku, skuType, 0)
            }

            // The same 5000 ms bound is used for the future and for get(), so a slow response ends
            // in TimeoutException.
            val future = bc.g(callable, 5000L, null, bc.c)
            try {
                val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = o_2.a(buyIntentBundle, "BillingClient")
                val responseMessage = o_2.c(buyIntentBundle, "BillingClient")
                // A non-zero code from the returned bundle is copied with its message into a new
                // BillingResult and returned.
                if (responseCode != 0) {
                    Log.isLoggable("BillingClient", 5)
                    val errorResult = BillingResult()
                    errorResult.a = responseCode
                    errorResult.b = responseMessage
                    bc.f.a(j0_2.j(3, 2, errorResult))
                    bc.d(errorResult)
                    return@launch errorResult
                }
                // The PendingIntent under BUY_INTENT is forwarded to ProxyBillingActivity, which
                // is started from the caller's activity.
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                intent.putExtra("BUY_INTENT", buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(intent)
            } catch (e: TimeoutException) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(4, 2, l0_2.k))
                bc.d(l0_2.k)
                return@launch l0_2.k
            } catch (e: CancellationException) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(4, 2, l0_2.k))
                bc.d(l0_2.k)
                return@launch l0_2.k
            } catch (e: Exception) {
                Log.isLoggable("BillingClient", 5)
                bc.f.a(j0_2.j(5, 2, l0_2.j))
                bc.d(l0_2.j)
                return@launch l0_2.j
            }
            // Reached only after the purchase activity was started.
            l0_2.i
        }
        val responseCode = billingResult.a
    }

    /**
     * State 4 reports null to every listener; any other state is acknowledged only when the
     * acknowledged flag is false.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.c.optInt("purchaseState", 1) != 4) {
            // A missing acknowledged field counts as true, so such purchases are skipped without a
            // listener call.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.Builder()
                // The token key is tried first, falling back to purchaseToken; when both are
                // missing, optString yields an empty string, not null.
                acknowledgePurchaseParams.a = purchase.c.optString("token", purchase.c.optString("purchaseToken"))

                // Runs on the IO dispatcher; the method returns once acknowledgePurchase is
                // called, and the callback later reaches every listener.
                withContext(Dispatchers.IO) {
                    val token =
                        acknowledgePurchaseParams.a ?: throw IllegalArgumentException("Purchase token must be set")

                    val params = AcknowledgePurchaseParams()

                    params.a = token

                    this@GPBillingManager.billingClient.acknowledgePurchase(params) { billingResult ->
                        listeners.forEach {
                            it.onPurchasesResult(billingResult)
                        }
                    }
                }
            }
        } else {
            listeners.forEach {
                it.onPurchasesResult(null)
            }
        }
    }

    /**
     * Every id becomes a subs product, so the single-type check below always passes: ["a","b"]
     * yields the type set {subs}, size 1.
     */
    suspend fun processPurchases(skuList: List<String>) : ProductDetailsResult {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        val queryProductDetailsParams = QueryProductDetailsParams.Builder()

        skuList.forEach { skuProduct ->
            val product = QueryProductDetailsParams.Product.Builder()
            product.a = skuProduct
            product.b = "subs"
            if (product.a == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productList.add(QueryProductDetailsParams.Product(product))
        }

        // An empty skuList throws here before any query is sent.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // play_pass_subs entries are left out of the set, so they may sit next to any one other
        // type.
        val productTypes = HashSet<String?>()
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryProductDetailsParams.a = zzu.zzj(productList)

        // Runs on the IO dispatcher through the shared instance's client, which init must have
        // created.
        return withContext(Dispatchers.IO) {
            GPBillingManager.get().billingClient.queryProductDetails(QueryProductDetailsParams(queryProductDetailsParams))
        }
    }

    /**
     * When already connected, listeners get true again without rebinding; otherwise a full setup
     * attempt starts.
     */
    fun connect() {
        if (this.isConnected) {
            this.listeners.forEach { it.onServiceConnected(true) }
            return
        }
        this.startConnection()
    }

    /**
     * Synchronized on the manager in addition to the synchronized list, so adds and removes never
     * run at the same time.
     */
    @Synchronized
    fun addOnBillingListener(listener: OnBillingListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeOnBillingListener(listener: OnBillingListener) {
        listeners.remove(listener)
    }

    companion object {
        const val TAG = "GPBillingManager"

        /**
         * Created eagerly when the companion object loads; init still has to be called on it
         * before use.
         */
        private val instance = GPBillingManager()

        fun get(): GPBillingManager = instance
    }
}
