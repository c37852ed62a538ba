/*
 * Wraps an app-open ad behind the plugin's app-open provider interface. At construction it takes
 * the activity and ads manager from the service map, then shows the held ad on that activity and
 * answers network, loaded-state and analytics queries from it. Ad callbacks are handled by
 * AdmobAppOpenProviderLoadAdListener, which reads this class's internal fields to report load
 * results to the ad provider and events to the listener given to setListener. Every query copes
 * with no ad being held, falling back to false, the default network name or a null ad.
 */
package com.privotec.ttplugins.adproviders.appopen

import android.app.Activity

import com.privotec.ttplugins.adproviders.TTPAdProviderInternal
import com.privotec.ttplugins.adproviders.TTPImpressionHandler
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.common.TTPAppInfo
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdsManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenProvider

import org.json.JSONObject

class AdmobAppOpenProvider(serviceMap: TTPServiceManager.ServiceMap, adProvider: TTPAdProviderInternal) : TTPAppOpenProvider {

    companion object {
        private const val TAG = "AdmobAppOpenProvider"
    }

    private val mAdsManager: TTPAdsManager
    /**
     * Read directly by AdmobAppOpenProviderLoadAdListener to forward ad events; while null, those
     * events reach no app listener.
     */
    internal var mAppOpenListener: TTPAppOpenListener? = null

    private var mAppOpenAd: TTPAppOpenAd? = null
    internal val mAdType = TTPAdType.APP_OPEN
    internal val mAdProvider: TTPAdProviderInternal
    private val mActivity: Activity
    internal val mImpressionHandler: TTPImpressionHandler

    init {
        mAdProvider = adProvider
        mImpressionHandler = TTPImpressionHandler(serviceMap, mAdType)
        // Both services are assumed to be in the service map, so construction fails if either is
        // absent.
        mActivity = serviceMap.getService(TTPAppInfo::class.java).activity
        mAdsManager = serviceMap.getService(TTPAdsManager::class.java)
    }

    override fun loadAd(key: String?, landscape: Boolean?, gotConsent: Boolean?) {
        mAppOpenAd = mAdsManager.getAppOpenAd().apply { setAdListener(AdmobAppOpenProviderLoadAdListener(this@AdmobAppOpenProvider)) }
        mAppOpenAd?.loadAd(mActivity, key.orEmpty())
    }

    override fun show() {
        // Does nothing when no ad is held.
        mAppOpenAd?.show(mActivity)
    }

    override fun getAdNetwork(): String {
        // Example: with no ad held, or an ad that reports no network, the ads manager's default
        // network name is returned instead.
        return mAppOpenAd?.getAdNetwork() ?: mAdsManager.getDefaultNetworkName()
    }

    override fun setListener(appOpenListener: TTPAppOpenListener) {
        mAppOpenListener = appOpenListener
    }

    override fun loaded(): Boolean {
        // Reports false rather than null when no ad is held.
        return mAppOpenAd?.isLoaded() ?: false
    }

    override fun getAdShowEventParameters(): JSONObject? {
        return mImpressionHandler.getAdShowEventParameters(mAppOpenAd)
    }

    override fun createFirebaseAdImpressionEvent(): JSONObject? {
        return mImpressionHandler.createFirebaseAdImpressionEvent(null, mAppOpenAd?.getAdNetwork())
    }
}
