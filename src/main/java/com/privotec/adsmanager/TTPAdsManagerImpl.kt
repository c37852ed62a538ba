/*
 * The AdMob ads manager: one mediation provider and one forward-consent object, and a new ad object
 * of the asked kind on every call.
 */
package com.privotec.adsmanager

import com.privotec.adsmanager.adtypeimpls.TTPAppOpenAdImpl
import com.privotec.adsmanager.adtypeimpls.TTPBannerAdImpl
import com.privotec.adsmanager.adtypeimpls.TTPInterstitialAdImpl
import com.privotec.adsmanager.adtypeimpls.TTPRewardedAdImpl
import com.privotec.adsmanager.adtypeimpls.TTPRewardedInterstitialAdImpl
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdsManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannerAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPForwardConsent
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPMediationProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAd

class TTPAdsManagerImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPAdsManager {

    //region Members
    private val mServiceMap = serviceMap
    private val mMediationProvider: TTPMediationProvider = TTPMediationProviderImpl(serviceMap)
    private val mForwardConsent: TTPForwardConsent = TTPForwardConsentImpl()
    //endregion

    //region TTPAdsManager - Overriding
    override fun getMediationProvider(): TTPMediationProvider = mMediationProvider

    override fun getForwardConsent(): TTPForwardConsent = mForwardConsent

    override fun getInterstitialAd(): TTPInterstitialAd = TTPInterstitialAdImpl(mServiceMap)

    override fun getRewardedAd(): TTPRewardedAd = TTPRewardedAdImpl(mServiceMap)

    override fun getRewardedInterstitialAd(): TTPRewardedAd = TTPRewardedInterstitialAdImpl(mServiceMap)

    override fun getAppOpenAd(): TTPAppOpenAd = TTPAppOpenAdImpl(mServiceMap)

    override fun getBannerAd(): TTPBannerAd = TTPBannerAdImpl(mServiceMap)

    override fun getDefaultNetworkName(): String = "admob"

    /**
     * An AdMob ad shows once, and the next one is loaded after it closes, not when it shows.
     */
    override fun shouldCacheOnShow(): Boolean = false

    /**
     * AdMob ads expire, so the ads are loaded again when the app comes back.
     */
    override fun shouldCacheOnAppResume(): Boolean = true
    //endregion
}
