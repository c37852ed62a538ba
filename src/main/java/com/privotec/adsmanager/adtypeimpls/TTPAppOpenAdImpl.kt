/*
 * Loads and shows an AdMob app-open ad through the plugin's app-open interface, reusing the
 * interstitial class's machinery. It keeps its own `AppOpenAd`, but takes its listener,
 * full-screen callback and paid-event listener from `TTPInterstitialAdImpl`, so events reach the
 * same `mInterstitialAdListener` set through `setAdListener`. The ad's lifecycle follows from that
 * sharing: the inherited callback calls `resetAd` on dismissal or show failure, and the override
 * here clears `mAppOpenAd`, so `isLoaded` is true only from a successful load until the ad closes.
 */
package com.privotec.adsmanager.adtypeimpls

import android.app.Activity

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenAd

class TTPAppOpenAdImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPInterstitialAdImpl(serviceMap),
    TTPAppOpenAd {
    /**
     * Null means nothing is ready to show; it is set on a successful load and cleared by
     * `resetAd`.
     */
    private var mAppOpenAd: AppOpenAd? = null
    override fun loadAd(activity: Activity, key: String) {
        // The load is posted to the app activity's UI thread, but the ad takes the `activity`
        // argument as its context, in portrait orientation.
        mAppInfo.activity.runOnUiThread {
            AppOpenAd.load(
                activity,
                key,
                AdManagerAdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(appOpenAd: AppOpenAd) {
                        updateResponseInfoAndNetworkName(appOpenAd.responseInfo)
                        // These are the parent's shared objects, so shown, closed, click,
                        // impression and paid events go to the same listener as interstitials do.
                        appOpenAd.fullScreenContentCallback = fullScreenContentCallback
                        appOpenAd.setOnPaidEventListener(onPaidEventListener)
                        mAppOpenAd = appOpenAd
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener!!.onLoaded(this@TTPAppOpenAdImpl)
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // A failed load also drops any ad loaded earlier, so `isLoaded` turns
                        // false.
                        resetAd()
                        updateResponseInfoAndNetworkName(loadAdError.responseInfo)
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener!!.onFailedToLoad(
                                this@TTPAppOpenAdImpl,
                                loadAdError.message
                            )
                        }
                    }
                }
            )
        }
    }

    override fun isLoaded(): Boolean {
        return mAppOpenAd != null
    }

    override fun show(activity: Activity) {
        // Does nothing when no ad is loaded, and no listener callback fires in that case.
        mAppInfo.activity.runOnUiThread {
            if (mAppOpenAd != null) {
                mAppOpenAd!!.show(activity)
            }
        }
    }

    /**
     * The inherited callbacks call `resetAd()`, so on this class dismissal and failures clear this
     * field, not the parent's.
     */
    override fun resetAd() {
        mAppOpenAd = null
    }
}
