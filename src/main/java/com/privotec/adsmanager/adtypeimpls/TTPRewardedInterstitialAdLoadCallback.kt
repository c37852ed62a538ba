/*
 * Receives AdMob's load result for one TTPRewardedInterstitialAdImpl and writes it back. On
 * failure it clears the stored ad, and on success it stores the new one. In both cases the
 * response info and network name are updated before the interstitial listener is told, so the
 * listener reads current values.
 */
package com.privotec.adsmanager.adtypeimpls

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class TTPRewardedInterstitialAdLoadCallback(private val impl: TTPRewardedInterstitialAdImpl) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        impl.resetAd()
        impl.updateResponseInfoAndNetworkName(error.responseInfo)
        impl.mInterstitialAdListener?.onFailedToLoad(impl, error.message)
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        impl.mRewardedInterstitialAd = rewardedInterstitialAd
        impl.updateResponseInfoAndNetworkName(rewardedInterstitialAd.responseInfo)
        impl.mInterstitialAdListener?.onLoaded(impl)
    }
}
