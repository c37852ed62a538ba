/*
 * Loads and shows one interstitial ad obtained from the ads manager service, and passes its
 * lifecycle callbacks both to the ad provider's analytics calls and to one registered
 * interstitials listener. loadAd reports the request, builds an ad with the inner listener
 * attached and then loads it. show tags the impression location before displaying the ad on the
 * activity taken from the app info service. Callbacks from the inner listener do the rest: load
 * results become ready events, paid data goes through the impression handler, and closing drops
 * the ad until the next loadAd.
 */
package com.privotec.ttplugins.adproviders.interstitials

import android.app.Activity
import android.util.Log

import com.privotec.ttplugins.adproviders.TTPAdProviderInternal
import com.privotec.ttplugins.adproviders.TTPImpressionHandler
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.common.TTPAppInfo
import com.privotec.ttplugins.ttpcore.common.TTPUtils
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdsManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPILRDData
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAdListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialsListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialsProvider

import org.json.JSONObject

open class AdmobInterstitialsProvider(serviceMap: TTPServiceManager.ServiceMap, adProvider: TTPAdProviderInternal) : TTPInterstitialsProvider {

    companion object {
        private const val TAG = "AdmobInterstitialsProvider"
    }

    /**
     * Fixed at construction and used both to show the ad and to check network availability.
     */
    protected var mActivity: Activity
    protected var mInterstitialsListener: TTPInterstitialsListener? = null
    protected var mAdType: TTPAdType = TTPAdType.INTERSTITIALS
    protected var mImpressionHandler: TTPImpressionHandler
    protected var mAdsManager: TTPAdsManager
    /**
     * Replaced on every loadAd; null before the first load and after the ad closes.
     */
    protected var mInterstitialAd: TTPInterstitialAd? = null
    internal val mAdProvider:TTPAdProviderInternal = adProvider

    init {
        // Property initializers run before init, so the handler is always built with
        // INTERSTITIALS, whatever a subclass assigns to mAdType later.
        mImpressionHandler = TTPImpressionHandler(serviceMap, mAdType)
        // Throws if either service is missing.
        mActivity = serviceMap.getService(TTPAppInfo::class.java).getActivity()
        mAdsManager = serviceMap.getService(TTPAdsManager::class.java)
    }

    /**
     * Open so a subclass can supply its own ad object; by default it comes from the ads manager on
     * each load.
     */
    open fun createAd(): TTPInterstitialAd = mAdsManager.getInterstitialAd()

    override fun loadAd(key: String?) {
        mAdProvider.sendAdRequestEvent(mAdType)
        // The listener is set before loadAd runs, so load callbacks reach AdListener.
        mInterstitialAd = createAd().apply { setAdListener(AdListener()) }
        // A null key is passed on as an empty string.
        mInterstitialAd?.loadAd(key.orEmpty())
    }

    // Only the AdColony and IronSource mediated networks require a connection to show
    override fun canShowWithoutInternetConnection(): Boolean = !(mInterstitialAd?.adNetwork.equals("admob-adcolony") || mInterstitialAd?.adNetwork.equals("admob-ironsource")) || TTPUtils.isNetworkAvailable(mActivity)

    /**
     * Returns false before any load and after onClosed clears the ad.
     */
    override fun loaded(): Boolean = mInterstitialAd != null && mInterstitialAd?.isLoaded == true

    override fun show(location: String) {
        mImpressionHandler.setLocation(location)
        // With no ad this does nothing, though the location is still recorded.
        mInterstitialAd?.show(mActivity)
    }

    override fun setListener(interstitialsListener: TTPInterstitialsListener?) {
        mInterstitialsListener = interstitialsListener
    }

    override fun getAdNetwork(): String? {
        // Falls back to the manager's default network name when no ad is held, for example after
        // close.
        return mInterstitialAd?.adNetwork ?: mAdsManager.getDefaultNetworkName()
    }

    override fun getAdShowEventParameters(): JSONObject? = mImpressionHandler.getAdShowEventParameters(mInterstitialAd)

    override fun createFirebaseAdImpressionEvent(): JSONObject? = mImpressionHandler.createFirebaseAdImpressionEvent(null, mInterstitialAd?.adNetwork)

     private inner class AdListener: TTPInterstitialAdListener {
         override fun onLoaded(ad: TTPAd) {
             mAdProvider.sendAdLoadedInfo(mAdType, ad.getAdapterResponseInfo())
             mAdProvider.sendAdReadyEvent(true, getAdNetwork(), mAdType, ad)
             mInterstitialsListener?.onAdLoaded(ad.adNetwork)
         }

         override fun onFailedToLoad(ad: TTPAd, errorMessage: String) {
             Log.d(TAG, "onAdFailedToLoad:$errorMessage")
             mAdProvider.sendAdLoadedInfo(mAdType, ad.getAdapterResponseInfo())
             mAdProvider.sendAdReadyEvent(false, getAdNetwork(), mAdType, ad)
             mInterstitialsListener?.onAdFailedToLoad(errorMessage, ad.adNetwork)
         }

         override fun onShowFailed(errorMessage: String?) {
             Log.d(TAG, "onAdFailedToShowFullScreenContent: $errorMessage")
             mInterstitialsListener?.onAdFailedToShow(errorMessage)
         }

         override fun onShown(ad: TTPAd) {
             Log.d(TAG, "onAdShowedFullScreenContent")
             mInterstitialsListener?.onAdShown(ad.adNetwork)
         }

         override fun onClosed(ad: TTPAd) {
             Log.d(TAG, "onAdDismissedFullScreenContent")
             // Clearing the reference makes loaded() false and getAdNetwork fall back to the
             // default name until the next loadAd.
             mInterstitialAd = null
             mInterstitialsListener?.onAdClosed(ad.adNetwork)
         }

         override fun onImpression(ad: TTPAd) {
             Log.d(TAG, "onAdImpression")
             mInterstitialsListener?.onAdImpression(ad.adNetwork)
         }

         override fun onClick(ad: TTPAd) {
             Log.d(TAG, "onAdClicked")
             mInterstitialsListener?.onAdClicked(ad.adNetwork)
         }

         override fun onILRDDataReceived(ad: TTPAd, ilrdData: TTPILRDData) {
             Log.d(TAG, "OnPaidEventListenerOnPaidEventListener::adValue=${ilrdData.revenue}")
             // The impression is recorded first; the listener then gets parameters built from the
             // same revenue data.
             mImpressionHandler.handleImpression(ad, ilrdData)
             mInterstitialsListener?.onILRD(mImpressionHandler.createILRDParametersForUnity(ilrdData, ad.adNetwork))
         }
     }
}
