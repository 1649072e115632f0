package com.quaberen.ad

import android.app.Activity

import g1.e_2
import g1.h_2
import g1.i_2

import p1.a_2
import p1.b_2

object InterstitialAdManager {
    private const val TAG = "InterstitialAdManager"
    private var mInterstitialAd: a_2? = null

    /**
     * On taps 19 and 20 a preload starts; tap 20 shows an ad and resets the count to 0.
     */
    var tabCount = 0

    private fun loadTabAd(activity: Activity,showNow:Boolean=false) {
        var adRequest = e_2(e_2.a_2())

        a_2.b(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, object : b_2() {
            override fun onAdFailedToLoad(adError: i_2) {
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: a_2) {
                mInterstitialAd = interstitialAd
                mInterstitialAd?.c(object : h_2() {
                    override fun onAdDismissedFullScreenContent() {
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Cleared once shown, so the same ad is never shown twice and the next
                        // showTabAd loads a fresh one.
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
     * Loads its own ad without using the cached one; callback gets false on load failure, true
     * after dismissal.
     */
    fun showAd(context: Activity,callback:(success:Boolean)->Unit) {
        var adRequest = e_2(e_2.a_2())

        a_2.b(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, object : b_2() {
            override fun onAdFailedToLoad(adError: i_2) {
                callback.invoke(false)
            }

            override fun onAdLoaded(interstitialAd: a_2) {
                interstitialAd.c(object : h_2() {
                    override fun onAdDismissedFullScreenContent() {
                        callback.invoke(true)
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Also drops the cached tab ad.
                        mInterstitialAd = null
                    }
                })
                interstitialAd.e(context)
            }
        }
        )
    }


    private fun isTabShowAd(): Boolean {
        return tabCount == 20
    }

    internal fun showTabAd(activity: Activity): Boolean {
        if (mInterstitialAd != null) {
            mInterstitialAd?.e(activity)
            return true
        } else {
            // With nothing cached this returns false, and the ad shows once its load completes.
            loadTabAd(activity,true)
            return false
        }
    }


    fun addTabCountAndShow(context: Activity) {
        tabCount+=1
        if(tabCount>18){
            loadTabAd(context)
        }
        if (isTabShowAd()) {
            tabCount = 0

            showTabAd(context)
        }
    }
}
