package com.quaberen.ad

import android.app.Activity
import android.content.Context
import android.os.RemoteException

import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.internal.client.zzq
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.bs
import com.google.android.gms.internal.ads.dk
import com.google.android.gms.internal.ads.ji
import com.google.android.gms.internal.ads.l00
import com.google.android.gms.internal.ads.me
import com.google.android.gms.internal.ads.s00
import com.google.android.gms.internal.ads.ui
import com.quaberen.utils.BackgroundManager

import i1.b_2

import java.util.Date
import java.util.Objects

import n1.g_2
import n1.h2_2
import n1.k0_2
import n1.n_2
import n1.p_2
import n1.r_2
import n1.s3_2

/** Loads and shows app open ads. */
 class AppOpenAdManager constructor(context: Context) {

    private val LOG_TAG = "AppOpenAdManager"
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private var loadTime: Long = 0
    /** Constructor. */
    init {
        // Loading starts as soon as the manager is built, so an ad may already be cached by the
        // first show request.
        loadAd(context)
    }

    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        // Set before the request goes out so a second call during loading returns early; both load
        // callbacks clear it again, as does a direct request that can't be sent.
        isLoadingAd = true
        var request = AdRequest(AdRequest.Builder())
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
                appOpenAd = ad
                isLoadingAd = false
                // The ad counts as usable for four hours from this stamp (see isAdAvailable).
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Called when an app open ad has failed to load.
                isLoadingAd = false
            }
        }
        Preconditions.checkNotNull(context, "Context cannot be null.")
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        ui.a(context)
        // When the flag is enabled, the ad is loaded on a background executor.
        if (dk.d.e() as Boolean) {
            val flag: ji = ui.K8
            if (r_2.d.c.a(flag) as Boolean) {
                // On this path the method returns here, and the same loadCallback receives the
                // result instead of the direct request below.
                l00.b.execute(b_2(context, "YOUR_APP_OPEN_AD_UNIT_ID", request, loadCallback, 0))
                return
            }
        }
        val requestParcel: h2_2 = request.a
        val adapterCreator = bs()
        val requestConverter: s3_2 = s3_2.a
        try {
            val adSize = zzq.zzb()
            val clientApi: n_2 = p_2.f.b
            Objects.requireNonNull(clientApi)
            val adManager = g_2(clientApi, context, adSize, "YOUR_APP_OPEN_AD_UNIT_ID", adapterCreator)
                .d(context, false) as k0_2?
            if (adManager != null) {
                adManager.B1(me(loadCallback, "YOUR_APP_OPEN_AD_UNIT_ID"))
                adManager.V3(requestConverter.a(context, requestParcel))
            } else {
                isLoadingAd = false
            }
        } catch (e: RemoteException) {
            s00.f("#007 Could not call remote method.", e)
            isLoadingAd = false
        }
    }
    private fun isAdAvailable(): Boolean {
        // Four hours is 4 × 3,600,000 = 14,400,000 ms; an older cached ad is treated as
        // unavailable and gets replaced on the next load.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    private var lastShowTime: Long = 0

    private fun isOverIntervalTime():Boolean{
        // Ads appear at most once per 60,000 ms (one minute), counted from when the previous one
        // appeared on screen.
        return System.currentTimeMillis()-lastShowTime>60000
    }
    /** Utility method to check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Loaded at time t and checked at t + 3 h, the difference is 10,800,000 ms, which is under
        // 14,400,000, so the ad is still fresh.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }


    fun closeAd(){
        // Only acts while this manager has an ad marked as showing; it then finishes every tracked
        // AdActivity.
        if(isShowingAd){
            for(activity in BackgroundManager.get().activitys) {
                if (activity is AdActivity) {
                    activity.finish()
                }
            }
        }
    }
    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable(activity: Activity) {
        showAdIfAvailable(
            activity,
            object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {}
            })
    }
    /** Shows the ad if one isn't already showing. */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            // The listener fires right away so callers never wait on a missing ad, and a fetch
            // starts for the next opportunity.
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(activity)
            return
        }

        // Within the interval nothing is shown and the listener is not called.
        if (!isOverIntervalTime()){
            return
        }

        // The callback is attached before the ad is shown so its events reach this manager.
        appOpenAd!!.setFullScreenContentCallback(
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    lastShowTime = System.currentTimeMillis()
                }
            })
        // Set before showing so a repeated call while the ad is up returns early.
        isShowingAd = true
        appOpenAd!!.show(activity)
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
