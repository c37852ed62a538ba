/*
 * Rewarded interstitials: the rewarded ads provider with its own ad kind and ad type.
 */
package com.privotec.ttplugins.adproviders.rewardedinter

import com.privotec.ttplugins.adproviders.TTPAdProviderInternal
import com.privotec.ttplugins.adproviders.TTPImpressionHandler
import com.privotec.ttplugins.adproviders.rvs.AdmobRewardedAdsProvider
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedInterstitialsProvider

/**
 * Everything except the ad kind and the ad type comes from the rewarded ads provider, including
 * its show, which needs a rewarded-ads listener.
 */
class AdmobRewardedInterstitialsProvider(serviceMap: TTPServiceManager.ServiceMap, adProvider: TTPAdProviderInternal) :
    AdmobRewardedAdsProvider(serviceMap, adProvider), TTPRewardedInterstitialsProvider {

    /**
     * The parent's init has already set REWARDED_ADS and a handler for it, and this block runs
     * after it. So both are replaced here, and the handler is rebuilt because it fixes its event
     * word, "rewarded_interstitials", when it is constructed.
     */
    init {
        mAdType = TTPAdType.REWARDED_INTERSTITIALS
        mImpressionHandler = TTPImpressionHandler(serviceMap, mAdType)
    }

    /**
     * The ads manager types this ad as a rewarded ad, which the inherited show relies on when it
     * casts the ad.
     */
    override fun createAd(): TTPInterstitialAd = mAdsManager.getRewardedInterstitialAd()
}
