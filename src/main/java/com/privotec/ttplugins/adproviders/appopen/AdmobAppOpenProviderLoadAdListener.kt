/*
 * Receives ad callbacks and relays them through the provider passed at construction, using its
 * internal fields. A load result first goes to the ad provider as loaded info plus a ready event
 * carrying a success flag, and only then to the app listener. Show, close, impression, click and
 * show-failure events go straight to the listener with the ad's network name. Revenue data goes to
 * the impression handler before converted parameters reach the listener.
 */
package com.privotec.ttplugins.adproviders.appopen

import android.util.Log

import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPILRDData
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAdListener

class AdmobAppOpenProviderLoadAdListener(private val provider: AdmobAppOpenProvider) : TTPInterstitialAdListener {

    override fun onLoaded(ad: TTPAd) {
        Log.d("AdmobAppOpenProvider", "loadAd::onAdLoaded: ")

        provider.mAdProvider.sendAdLoadedInfo(provider.mAdType, ad.adapterResponseInfo)
        // The network here comes from provider.getAdNetwork(), which reads the provider's held ad
        // or the default name, not the ad passed to this callback.
        provider.mAdProvider.sendAdReadyEvent(true, provider.getAdNetwork(), provider.mAdType, ad)
        provider.mAppOpenListener?.onAdLoaded(ad.getAdNetwork())

    }

    override fun onFailedToLoad(ad: TTPAd, errorMessage: String) {
        Log.d("AdmobAppOpenProvider", "loadAd::onAdFailedToLoad:error=" + errorMessage)

        provider.mAdProvider.sendAdLoadedInfo(provider.mAdType, ad.getAdapterResponseInfo())
        // The same two reports as a successful load, with the ready flag false, so the ad provider
        // sees both outcomes in one shape.
        provider.mAdProvider.sendAdReadyEvent(false, provider.getAdNetwork(), provider.mAdType, ad)
        provider.mAppOpenListener?.onAdFailedToLoad(ad.getAdNetwork(), errorMessage)

    }

    override fun onShown(ad: TTPAd) {
        provider.mAppOpenListener?.onAdShown(ad.getAdNetwork())
    }

    override fun onClosed(ad: TTPAd) {
        provider.mAppOpenListener?.onAdClosed(ad.getAdNetwork())
    }

    override fun onImpression(ad: TTPAd) {
        provider.mAppOpenListener?.onAdImpression(ad.getAdNetwork())
    }

    override fun onClick(ad: TTPAd) {
        provider.mAppOpenListener?.onAdClicked(ad.getAdNetwork())
    }

    override fun onILRDDataReceived(ad: TTPAd, ilrdData: TTPILRDData) {
        Log.d("AdmobAppOpenProvider", "OnPaidEventListenerOnPaidEventListener::adValue=" + ilrdData.getRevenue())

        // The impression handler processes the revenue data before the listener is given the
        // parameters built from it.
        provider.mImpressionHandler.handleImpression(ad, ilrdData)
        provider.mAppOpenListener?.onILRD(provider.mImpressionHandler.createILRDParametersForUnity(ilrdData, ad.getAdNetwork()))
    }

    override fun onShowFailed(errorMessage: String?) {
        provider.mAppOpenListener?.onAdFailedToShow(errorMessage)
    }
}
