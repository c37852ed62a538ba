// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

public interface TTPAdProvider {
    boolean isMediationInitiated();

    boolean shouldCacheOnShow();

    boolean shouldCacheOnAppResume();

    void register(TTPMediationListener mediationListener);

    TTPInterstitialsProvider getNewInterstitialAdProvider();

    TTPAppOpenProvider getAppOpenProvider();

    TTPBannersAdProvider getBannersAdProvider();

    TTPRewardedAdsProvider getNewRewardedAdsProvider();

    TTPRewardedInterstitialsProvider getRewardedInterstitialsProvider();

    boolean canCacheWithoutKey();
}
