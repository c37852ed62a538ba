/*
 * Drives a single banner ad obtained from the ads manager: it sizes it, configures it, loads it
 * and tracks whether it is showing. The expected order is setAdKey, then calculateBannerSizes,
 * then initBanners, then requestBanner. initBanners registers a lifecycle listener and attaches a
 * BannerAdListener on the UI thread, and those helpers use the internal fields to report events.
 * notifyShow and notifyHide mirror the banner's visibility into mShowing and the banner itself.
 * notifyShow also logs one impression each time mShouldLogImpression is set.
 */
package com.privotec.ttplugins.adproviders.banners

import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View

import com.privotec.ttplugins.adproviders.TTPAdProviderInternal
import com.privotec.ttplugins.adproviders.TTPImpressionHandler
import com.privotec.ttplugins.ttpcore.TTPAppLifeCycleMgr
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.common.TTPAppInfo
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdSize
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdSizeFactory
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdsManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannerAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannersAdProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannersListener

import org.json.JSONObject

class AdmobBannersProvider(serviceMap: TTPServiceManager.ServiceMap, adProvider: TTPAdProviderInternal,
                           debugEvents: Boolean) : TTPBannersAdProvider {
    companion object {
        const val TAG = "AdmobBannersProvider"
    }

    /**
     * Set only once initBanners gets past its key check; nothing here clears it.
     */
    private var mInitialized: Boolean = false
    private var mAdKey: String? = null
    internal var mBannersListener: TTPBannersListener? = null
    /**
     * While true, the next notifyShow logs an impression and then clears the flag, so one setting
     * yields one logged impression.
     */
    internal var mShouldLogImpression: Boolean = false
    internal var mShowing: Boolean = false
    /**
     * Both sizes are lateinit: calculateBannerSizes must run before initBanners or any size query,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var realBannerAdSize: TTPAdSize
    private lateinit var houseAdSize: TTPAdSize
    internal var mAdditionalInfo: JSONObject? = null

    private val mAppInfo: TTPAppInfo
    private val mAppLifeCycleMgr: TTPAppLifeCycleMgr
    internal var mAdProvider: TTPAdProviderInternal
    internal val mAdType = TTPAdType.BANNERS
    internal val mImpressionHandler: TTPImpressionHandler
    internal val mDebugEvents: Boolean
    private val mAdsManager: TTPAdsManager
    /**
     * Obtained once from the ads manager at construction; every banner call in this class goes to
     * this object.
     */
    internal var mBannerAd: TTPBannerAd

    init {
        mAppInfo = serviceMap.getService(TTPAppInfo::class.java)
        mAppLifeCycleMgr = serviceMap.getService(TTPAppLifeCycleMgr::class.java)
        mAdProvider = adProvider
        mImpressionHandler = TTPImpressionHandler(serviceMap, mAdType)
        mDebugEvents = debugEvents
        mAdsManager = serviceMap.getService(TTPAdsManager::class.java)
        mBannerAd = mAdsManager.getBannerAd()
    }

    override fun isInitialized(): Boolean {
        return mInitialized
    }

    override fun initBanners() {
        Log.v(TAG, "initBannersService:key=" + mAdKey)
        // A null or empty key ends initialization with mInitialized still false, so the caller can
        // set a key and call again.
        if (TextUtils.isEmpty(mAdKey)) {
            Log.v(TAG, "initBannersService: already initialized or empty key")
            return
        }

        // The flag is set before the UI-thread block runs, so isInitialized can report true while
        // the banner is still being configured.
        mInitialized = true
        // Configuration runs on the activity's UI thread and reads realBannerAdSize, so the sizes
        // must already be calculated.
        mAppInfo.activity.runOnUiThread {
            mAppLifeCycleMgr.register(AppLifeCycleListener(this@AdmobBannersProvider))
            mBannerAd.setAdSize(realBannerAdSize)
            // Never empty here, because of the key check above; the fallback only satisfies the
            // nullable type.
            mBannerAd.setAdUnitId(mAdKey ?: "")
            mBannerAd.setListener(BannerAdListener(this@AdmobBannersProvider))
        }
    }

    override fun setAdKey(adKey: String?) {
        mAdKey = adKey
    }

    override fun setListener(listener: TTPBannersListener?) {
        mBannersListener = listener
    }

    override fun requestBanner() {
        // The request analytics event is sent only when debug events were enabled at construction.
        if (mDebugEvents) {
            mAdProvider.sendAdRequestEvent(mAdType)
        }
        // Passes the current key, which is null if setAdKey was never called.
        mBannerAd.loadAd(mAdKey)
    }

    internal fun getAdNetwork(): String {
        return mBannerAd.getAdNetwork()
    }


    internal fun logClick() {
        mAdProvider.logAnalytics("Banner Ad Click", mAdditionalInfo)
    }

    override fun getAdView(): View {
        return mBannerAd.getAdView()
    }

    override fun notifyShow() {
        Log.v(TAG, "notifyShow:: mShouldLogImpression = $mShouldLogImpression")
        mShowing = true
        mBannerAd.notifyShow()

        // The local logs and the analytics impression happen at most once per setting of the flag,
        // even across repeated shows.
        if (mShouldLogImpression) {
            Log.d(TAG, "local log - adShow , params - " + mImpressionHandler.getAdShowEventParameters(mBannerAd));
            Log.d(TAG, "local log - custom_ad_impression , params - " + mImpressionHandler.createFirebaseAdImpressionEvent(null, mBannerAd.getAdNetwork()))
            mAdProvider.logAnalytics("Banner Ad Impression", mAdditionalInfo)
            mShouldLogImpression = false
        }
    }


    override fun notifyHide() {
        Log.v(TAG, "notifyHide::")
        mBannerAd.notifyHide()
        mShowing = false
    }

    override fun calculateBannerSizes(landscape: Boolean) {
        Log.d(TAG, "calculateBannerSizes:landscape=$landscape")

        houseAdSize = TTPAdSizeFactory.createGenericAdSize(mAppInfo.activity, landscape)
        // Example: landscape=true gives generic landscape sizes for both the house and the real
        // banner; landscape=false gives a generic portrait house size and an adaptive size derived
        // from the banner ad.
        realBannerAdSize = if (landscape) {
            TTPAdSizeFactory.createGenericAdSize(mAppInfo.activity, true)
        } else {
            TTPAdSizeFactory.createAdaptiveBannersAdSize(mBannerAd)
        }
    }

    override fun getHeightInPixels(): Int {
        return realBannerAdSize.getHeightInPixels(mAppInfo.activity)
    }

    override fun getHouseAdsBannerSize(): Pair<Int, Int> {
        return calculateAdSize(houseAdSize)
    }

    override fun getRealBannerSize(): Pair<Int, Int> {
        return calculateAdSize(realBannerAdSize)
    }

    /**
     * Measures the given size against the current activity and returns it as a (width, height)
     * pair in pixels.
     */
    private fun calculateAdSize(adSize: TTPAdSize): Pair<Int, Int> {
        return Pair<Int, Int>(adSize.getWidthInPixels(mAppInfo.activity), adSize.getHeightInPixels(mAppInfo.activity))
    }

    override fun getAdShowEventParameters(): JSONObject? {
        return mImpressionHandler.getAdShowEventParameters(mBannerAd)
    }

    override fun createFirebaseAdImpressionEvent(): JSONObject? {
        return mImpressionHandler.createFirebaseAdImpressionEvent(null, mBannerAd.getAdNetwork())
    }
}
