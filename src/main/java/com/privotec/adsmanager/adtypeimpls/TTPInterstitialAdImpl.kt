/*
 * Loads and shows one AdMob interstitial at a time for the plugin's interstitial interface.
 * `loadAd` stores the ad on success and attaches the shared full-screen and paid-event callbacks,
 * then `show` displays it. Dismissal or a failed show calls `resetAd`, so `isLoaded` is true only
 * from a successful load until the ad closes. The class is open, and its listener field, callbacks
 * and `resetAd` are reused by the app-open subclass. Every listener call is skipped when no
 * listener is set.
 */
package com.privotec.adsmanager.adtypeimpls

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.privotec.adsmanager.TTPAdmobBaseAd
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAdListener

open class TTPInterstitialAdImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPAdmobBaseAd(serviceMap), TTPInterstitialAd {
    /**
     * At most one ad is held; a later successful load replaces it.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Public so the app-open subclass can report to the same listener; set through
     * `setAdListener`.
     */
    var mInterstitialAdListener: TTPInterstitialAdListener? = null
    override fun loadAd(key: String) {
        // The load is posted to the UI thread and uses the application context rather than an
        // activity.
        mAppInfo.activity.runOnUiThread {
            InterstitialAd.load(
                mAppInfo.activity.applicationContext,
                key, AdManagerAdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        updateResponseInfoAndNetworkName(interstitialAd.responseInfo)
                        // Callbacks are attached before the ad is stored and the listener
                        // notified, so a `show` started from `onLoaded` is already tracked.
                        interstitialAd.fullScreenContentCallback = fullScreenContentCallback
                        interstitialAd.onPaidEventListener = onPaidEventListener
                        mInterstitialAd = interstitialAd
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener!!.onLoaded(this@TTPInterstitialAdImpl)
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // `resetAd` is open, so on a subclass instance this call runs the
                        // override.
                        resetAd()
                        updateResponseInfoAndNetworkName(loadAdError.responseInfo)
                        if (mInterstitialAdListener != null) {
                            mInterstitialAdListener!!.onFailedToLoad(
                                this@TTPInterstitialAdImpl,
                                loadAdError.message
                            )
                        }
                    }
                }
            )
        }
    }

    override fun setAdListener(listener: TTPInterstitialAdListener?) {
        mInterstitialAdListener = listener
    }

    override fun isLoaded(): Boolean {
        return mInterstitialAd != null
    }

    override fun show(activity: Activity) {
        // Does nothing when no ad is loaded, and no listener callback fires in that case.
        mAppInfo.activity.runOnUiThread {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(activity)
            }
        }
    }

    /**
     * Shared with the subclass; `this@TTPInterstitialAdImpl` is then the subclass instance, so
     * events report the right ad.
     */
    protected val fullScreenContentCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Cleared before `onClosed`, so a listener that reloads from there sees `isLoaded`
                // false.
                resetAd()
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener!!.onClosed(this@TTPInterstitialAdImpl)
                }
            }

            override fun onAdShowedFullScreenContent() {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener!!.onShown(this@TTPInterstitialAdImpl)
                }
            }

            override fun onAdClicked() {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener!!.onClick(this@TTPInterstitialAdImpl)
                }
            }

            override fun onAdImpression() {
                if (mInterstitialAdListener != null) {
                    mInterstitialAdListener!!.onImpression(this@TTPInterstitialAdImpl)
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                resetAd()
                if (mInterstitialAdListener != null) {
                    // Only the error message is passed here, with no ad reference, unlike the
                    // other callbacks.
                    mInterstitialAdListener!!.onShowFailed(adError.message)
                }
            }
        }
    protected val onPaidEventListener = OnPaidEventListener { adValue ->
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener!!.onILRDDataReceived(
                this@TTPInterstitialAdImpl,
                createILRDData(adValue)
            )
        }
    }

    /**
     * Clears only the interstitial; subclasses override it to clear their own ad.
     */
    open fun resetAd() {
        mInterstitialAd = null
    }

}
