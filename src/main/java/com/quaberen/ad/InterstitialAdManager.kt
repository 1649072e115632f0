/*
 * Shows interstitial ads on demand or on every twentieth counted tab. The tab path keeps one ad in
 * mInterstitialAd: addTabCountAndShow preloads it near the threshold, showTabAd shows it, and the
 * ad's callback clears it once shown. showAd ignores that cache and loads a fresh ad on each call.
 */
package com.quaberen.ad

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdManager {
    private const val TAG = "InterstitialAdManager"
    private var mInterstitialAd: InterstitialAd? = null

    var tabCount = 0

    /**
     * With showNow true, a successful load calls showTabAd, which now finds the cached ad and
     * shows it. A failed load leaves nothing cached and shows nothing.
     */
    private fun loadTabAd(activity: Activity,showNow:Boolean=false) {
        var adRequest = AdRequest(AdRequest.Builder())

        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Clearing on show means each cached ad is shown at most once, so the next
                        // cycle needs a new load.
                        mInterstitialAd = null
                    }
                })
                if(showNow){
                    showTabAd(activity)
                }
            }
        })
    }

    /**
     * The callback gets false when loading fails and true after the user dismisses the ad.
     */
    fun showAd(context: Activity,callback:(success:Boolean)->Unit) {
        var adRequest = AdRequest(AdRequest.Builder())

        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                callback.invoke(false)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback.invoke(true)
                    }

                    override fun onAdShowedFullScreenContent() {
                        mInterstitialAd = null
                    }
                })
                interstitialAd.show(context)
            }
        }
        )
    }


    private fun isTabShowAd(): Boolean {
        return tabCount == 20
    }

    /**
     * Returns true only when a cached ad was shown; false means a load was started that shows the
     * ad itself if it succeeds.
     */
    internal fun showTabAd(activity: Activity): Boolean {
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(activity)
            return true
        } else {
            loadTabAd(activity,true)
            return false
        }
    }


    fun addTabCountAndShow(context: Activity) {
        tabCount+=1
        // Counts 19 and 20 both request a load, so an ad is usually cached when the count reaches
        // 20. For example, 19 preloads, then 20 resets the count to 0 and shows the ad.
        if(tabCount>18){
            loadTabAd(context)
        }
        if (isTabShowAd()) {
            tabCount = 0

            showTabAd(context)
        }
    }
}
