/*
 * Receives AdMob's load result for one TTPRewardedAdImpl and writes it back in a fixed order:
 * first the stored ad is set or cleared, then the response info and network name are updated, and
 * only then is the listener told the ad is ready or failed.
 */
package com.privotec.adsmanager.adtypeimpls

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class TTPRewardedAdLoadCallback(private val impl: TTPRewardedAdImpl) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        impl.resetAd()
        impl.updateResponseInfoAndNetworkName(error.responseInfo)
        impl.mInterstitialAdListener?.onFailedToLoad(impl, error.message)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        impl.mRewardedAd = rewardedAd
        impl.updateResponseInfoAndNetworkName(rewardedAd.responseInfo)
        impl.mInterstitialAdListener?.onLoaded(impl)
    }
}
