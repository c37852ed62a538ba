/*
 * Receives the banner ad's callbacks and relays them through the provider passed at construction,
 * using its internal fields. A load result first goes to the ad provider, then to the banners
 * listener; a new fill makes the next show log one impression. A click is logged, and revenue goes
 * to the impression handler before the converted parameters reach the listener.
 */
package com.privotec.ttplugins.adproviders.banners

import android.util.Log

import com.privotec.ttplugins.adproviders.TTPAdProviderUtils
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannerAdListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPILRDData

class BannerAdListener(private val provider: AdmobBannersProvider) : TTPBannerAdListener {

    override fun onLoaded(ad: TTPAd) {
        Log.d(AdmobBannersProvider.TAG, "onAdLoaded: network=" + ad.adNetwork)
        sendLoadResult(ad, true)
        provider.mAdditionalInfo = TTPAdProviderUtils.createParamsForEvent(ad)
        provider.mShouldLogImpression = true
        provider.mBannersListener?.onAdLoaded(ad.adNetwork)
        // A fill that arrives while the banner is showing is seen at once.
        if (provider.mShowing) {
            provider.notifyShow()
        }
    }

    override fun onFailedToLoad(ad: TTPAd, errorMessage: String) {
        Log.d(AdmobBannersProvider.TAG, "onAdFailedToLoad: $errorMessage")
        sendLoadResult(ad, false)
        provider.mBannersListener?.onAdFailedToLoad(ad.adNetwork, errorMessage)
    }

    /**
     * Ready events of banners, like their requests, are sent only with debug events.
     */
    private fun sendLoadResult(ad: TTPAd, isReady: Boolean) {
        provider.mAdProvider.sendAdLoadedInfo(provider.mAdType, ad.adapterResponseInfo)
        if (provider.mDebugEvents) {
            provider.mAdProvider.sendAdReadyEvent(isReady, ad.adNetwork.orEmpty(), provider.mAdType, ad)
        }
    }

    override fun onShown(ad: TTPAd) {
        Log.d(AdmobBannersProvider.TAG, "onAdOpened")
    }

    override fun onClosed(ad: TTPAd) {
        Log.d(AdmobBannersProvider.TAG, "onAdClosed")
    }

    override fun onImpression(ad: TTPAd) {
        Log.d(AdmobBannersProvider.TAG, "onAdImpression")
    }

    override fun onClick(ad: TTPAd) {
        Log.d(AdmobBannersProvider.TAG, "onAdClicked")
        provider.logClick()
        provider.mBannersListener?.onAdClicked(ad.adNetwork)
    }

    override fun onILRDDataReceived(ad: TTPAd, ilrdData: TTPILRDData) {
        Log.d(AdmobBannersProvider.TAG, "OnPaidEventListener::adValue=" + ilrdData.revenue)
        provider.mImpressionHandler.handleImpression(ad, ilrdData)
        provider.mBannersListener?.onILRD(provider.mImpressionHandler.createILRDParametersForUnity(ilrdData, ad.adNetwork))
    }
}
