/*
 * Rewarded ads on top of the interstitials provider: its own ad kind and ad type, and a show that
 * hands the earned reward to the listener the game set.
 */
package com.privotec.ttplugins.adproviders.rvs

import com.privotec.ttplugins.adproviders.TTPAdProviderInternal
import com.privotec.ttplugins.adproviders.TTPImpressionHandler
import com.privotec.ttplugins.adproviders.interstitials.AdmobInterstitialsProvider
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsProvider

open class AdmobRewardedAdsProvider(serviceMap: TTPServiceManager.ServiceMap, adProvider: TTPAdProviderInternal) :
    AdmobInterstitialsProvider(serviceMap, adProvider), TTPRewardedAdsProvider {

    init {
        mAdType = TTPAdType.REWARDED_ADS
        mImpressionHandler = TTPImpressionHandler(serviceMap, mAdType)
    }

    override fun createAd(): TTPInterstitialAd = mAdsManager.getRewardedAd()

    override fun setListener(rewardedAdsListener: TTPRewardedAdsListener?) {
        mInterstitialsListener = rewardedAdsListener
    }

    /**
     * Nothing is shown without a rewarded-ads listener, since the reward would reach no one.
     */
    override fun show(location: String) {
        mImpressionHandler.setLocation(location)
        val listener = mInterstitialsListener as? TTPRewardedAdsListener ?: return
        (mInterstitialAd as TTPRewardedAd?)?.show(mActivity, listener)
    }
}
