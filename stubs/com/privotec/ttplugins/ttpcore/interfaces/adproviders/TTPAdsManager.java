// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

public interface TTPAdsManager {
    TTPMediationProvider getMediationProvider();

    TTPForwardConsent getForwardConsent();

    TTPInterstitialAd getInterstitialAd();

    TTPRewardedAd getRewardedAd();

    TTPRewardedAd getRewardedInterstitialAd();

    TTPAppOpenAd getAppOpenAd();

    TTPBannerAd getBannerAd();

    String getDefaultNetworkName();

    boolean shouldCacheOnShow();

    boolean shouldCacheOnAppResume();
}
