/*
 * Builds the AdMob-based ad provider. It pulls app info, analytics, privacy settings and the ads
 * manager from the service map, reads test devices and a debug-events flag from configuration,
 * creates the shared banner, app-open and rewarded-interstitial providers, and starts mediation.
 * Mediation starts only once consent is known: a privacy-settings listener reruns initMediation on
 * every consent update, and each run first pushes consent flags and the mobile ads config through
 * setConsent. Registered listeners are told once when mediation finishes. The class also logs ad
 * request and readiness events to analytics and hands out new interstitial and rewarded providers
 * on request.
 */
package com.privotec.ttplugins.adproviders

import android.content.Context
import android.util.Log
import android.util.Pair

import com.privotec.ttplugins.adproviders.appopen.AdmobAppOpenProvider
import com.privotec.ttplugins.adproviders.banners.AdmobBannersProvider
import com.privotec.ttplugins.adproviders.interstitials.AdmobInterstitialsProvider
import com.privotec.ttplugins.adproviders.rewardedinter.AdmobRewardedInterstitialsProvider
import com.privotec.ttplugins.adproviders.rvs.AdmobRewardedAdsProvider
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.common.TTPAppInfo
import com.privotec.ttplugins.ttpcore.common.TTPBreadCrumbs
import com.privotec.ttplugins.ttpcore.common.TTPConfiguration
import com.privotec.ttplugins.ttpcore.common.TTPConsentData
import com.privotec.ttplugins.ttpcore.common.TTPUtils
import com.privotec.ttplugins.ttpcore.enums.ConsentType
import com.privotec.ttplugins.ttpcore.interfaces.Analytics
import com.privotec.ttplugins.ttpcore.interfaces.PrivacySettings
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdsManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannersAdProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPForwardConsent
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialsProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPMediationListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPMediationProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsProvider
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedInterstitialsProvider
import com.privotec.ttplugins.ttpcore.interfaces.internal.TTPService

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * One object serves as the service, the public ad provider and the internal provider, and it
 * passes itself to each sub-provider it builds.
 */
class TTPAdProviderImpl(
    serviceMap: TTPServiceManager.ServiceMap, globalConfig: JSONObject?
) : TTPService, TTPAdProvider, TTPAdProviderInternal {

    companion object {
        private const val TAG = "TTPAdProviders"
        private const val GLOBAL_CONFIG_TEST_DEVICES = "testDevices";
    }

    /**
     * UNKNOWN means no consent has been forwarded yet, so consentChanged always treats it as a
     * change.
     */
    enum class ConsentGiven {
        UNKNOWN, YES, NO
    }

    // General members
    private var mMediationInitiated: Boolean = false
    /**
     * Filled from the global config's testDevices array in init and passed to every setConsent
     * call.
     */
    private var mTestDevices: MutableList<String> = mutableListOf()
    private lateinit var mAdsManager: TTPAdsManager
    private lateinit var mMediationProvider: TTPMediationProvider
    private lateinit var mForwardConsent: TTPForwardConsent

    // Consent and analytics members
    private val mPrivacySettings: PrivacySettings?
    private var mConsentData: TTPConsentData = TTPConsentData(HashMap())
    /**
     * Checked and updated inside one synchronized(this) block in setConsent, so the change test
     * and the new mode are applied together.
     */
    private var mConsentMode: ConsentGiven = ConsentGiven.UNKNOWN
    private lateinit var mAppInfo: TTPAppInfo
    private var mAnalytics: Analytics? = null

    // Initialization members
    private val mServiceMap = serviceMap
    /**
     * Filled by register and walked once from the mediation init callback.
     */
    private val mMediationInitListeners = mutableListOf<TTPMediationListener>()

    // Ad type sources
    private lateinit var mBannersProvider: AdmobBannersProvider
    private lateinit var mAppOpenProvider: AdmobAppOpenProvider
    private lateinit var mRewardedInterstitialsProvider: AdmobRewardedInterstitialsProvider

    /**
     * Order matters here: the ads manager, its mediation provider and its forward-consent object
     * are set before the privacy listener is added and before initMediation runs at the end,
     * because both paths use them.
     */
    init {
        mPrivacySettings = serviceMap.getService(PrivacySettings::class.java)
        mAppInfo = serviceMap.getService(TTPAppInfo::class.java)
        mAnalytics = serviceMap.getService(Analytics::class.java)

        Log.d(TAG, "AdProvider starts.")

        // Init members and services
        mAdsManager = serviceMap.getService(TTPAdsManager::class.java)
        mMediationProvider = mAdsManager.getMediationProvider()
        mForwardConsent = mAdsManager.getForwardConsent()

        if (mAnalytics == null) {
            TTPBreadCrumbs.writeBreadCrumb("TTPAdProviderImpl::init:Analytics is null")
        }

        if (mPrivacySettings != null) {
            // Each consent update reruns initMediation, which pushes the new consent and starts
            // mediation if it has not started yet.
            mPrivacySettings.addListener {
                Log.d(TAG, "onConsentUpdate")
                initMediation()
            }
        }

        // optJSONArray gives null when globalConfig is null or has no testDevices array, which
        // leaves the list empty.
        val testDevicesArray = globalConfig?.optJSONArray(GLOBAL_CONFIG_TEST_DEVICES)
        if (testDevicesArray != null) {
            try {
                for (i in 0 until testDevicesArray.length()) mTestDevices.add(testDevicesArray.getString(i))
            } catch (e: JSONException) {
                // Malformed entries stop reading the test devices list
            }
        }

        // Debug events flag
        val ttpCfg: TTPConfiguration = serviceMap.getService(TTPConfiguration::class.java)
        val additionalConfigJSON = ttpCfg.getConfiguration("additionalConfig")
        // optBoolean gives false when the key is absent, and this flag goes only to the banners
        // provider.
        val debugEvents = additionalConfigJSON.optBoolean("debugEvents")

        // Init ad type sources
        mRewardedInterstitialsProvider = AdmobRewardedInterstitialsProvider(serviceMap, this)
        mAppOpenProvider = AdmobAppOpenProvider(serviceMap, this)
        mBannersProvider = AdmobBannersProvider(serviceMap, this, debugEvents)

        // Init mediation partners
        initMediation()
    }

    //region Init Mediation partners related
    // Initialize all mediation partners
    private fun initMediation() {
        Log.d(TAG, "initAdmob:")

        // we need to wait until consent is set before initiate mediation partners
        if (mPrivacySettings != null && mPrivacySettings.getConsent() == ConsentType.UNKNOWN) {
            Log.d(TAG, "initAdmob:consent is unknown")
            return
        }

        // Consent flags are pushed on every call that passes the unknown-consent check, even after
        // mediation has started, so later consent changes still reach the mobile ads config and
        // third parties.
        setGlobalConsentFlags()

        // We should not initialize again if were already initialized
        if (mMediationInitiated) {
            // mMediationInitiated is set only inside the init callback, so a call made before that
            // callback fires still reaches initializeMediation.
            Log.d(TAG, "initAdmob:mediation is initiated already")
            return
        }

        // Initialize all the mediation partner SDKs
        mMediationProvider.initializeMediation { success: Boolean ->
            if (!mMediationInitiated) {
                // The guard inside the callback makes the listeners fire once even if the callback
                // runs again, and the flag is set whatever the success value is.
                mMediationInitiated = true

                for (ml in mMediationInitListeners) {
                    ml.onMediationInit()
                }
            }
        }
    }

    // Set the global consent settings
    private fun setConsent(
        context: Context,
        consentData: TTPConsentData,
        testDevices: List<String>
    ) {
        // mConsentData is replaced before the change check, so consentChanged compares the
        // previous mode against the new data. For example, if the mode is YES and the new data
        // lacks consent, the check reports a change and the mode becomes NO.
        mConsentData = consentData
        Log.d(TAG, "setConsent = " + mConsentData.gotConsent() + ", " + mConsentMode)

        // The mobile ads config is pushed on every call, even when the consent itself has not
        // changed.
        setMobileAdsConfig(
            consentData.tagForChildDirectedTreatment(), consentData.isUA(), testDevices
        )

        // determine if we want to set consent - we don't want to re-set same consent
        synchronized(this) {
            if (!consentChanged(mConsentMode)) {
                Log.d(
                    TAG,
                    "setConsent No need to set consent - consent has not changed."
                )
                return
            }
            mConsentMode = if (consentData.gotConsent()) ConsentGiven.YES else ConsentGiven.NO
        }

        // These logs only report the flags; the values reach the SDK through setMobileAdsConfig
        // above and the forward-consent call that follows.
        if (consentData.isUA()) {
            Log.v(TAG, "addExtrasToRequest tag_for_under_age_of_consent - YES")
        }

        Log.v(
            TAG,
            "addExtrasToRequest tagForChildDirectedTreatment " + if (consentData.tagForChildDirectedTreatment()) "YES" else "NO"
        )

        // forward the consent to the 3rd party services
        mForwardConsent.setConsent(context, consentData)
    }

    // Check whether the consent has changed since it was last set
    private fun consentChanged(consentGiven: ConsentGiven): Boolean {
        // Worked cases: UNKNOWN gives true, YES with data lacking consent gives true, and NO with
        // data granting consent gives true. YES with consent, or NO without it, gives false.
        return consentGiven == ConsentGiven.UNKNOWN
                || consentGiven == ConsentGiven.YES && !mConsentData.gotConsent() || consentGiven == ConsentGiven.NO && mConsentData.gotConsent()
    }

    // Set the mobile ads config parameters for mediation partner that needs it
    private fun setMobileAdsConfig(
        tagForChildDirectedTreatment: Boolean, isUA: Boolean, testDevices: List<String>
    ) {
        mMediationProvider.setMobileAsConfig(tagForChildDirectedTreatment, isUA, testDevices)
    }

    //endregion

    //region Helper functions for logging
    // Log ad request event (generic)
    override fun sendAdRequestEvent(adType: TTPAdType) {
        // Only the ad type is put into the event, which is logged under code 4. Nothing is sent
        // when analytics is absent.
        try {
            val extrasData = JSONObject()
            extrasData.put("adType", TTPAdProviderUtils.adShowAdType(adType))

            if (mAnalytics != null) {
                mAnalytics!!.logEvent(
                    4L,
                    "adRequest",
                    extrasData,
                    false,
                    true
                )
            }

        } catch (ex: JSONException) {
            Log.e(TAG, "failed to sendAdRequestEvent to log rewarded video. exception -$ex")
            ex.printStackTrace()
        }
    }

    // Log an analytics event with the given additional info
    override fun logAnalytics(type: String, additionalInfo: JSONObject?) {
        try {
            // Copying through toString builds a new object, so adding location leaves the caller's
            // JSON unchanged.
            val rootData =
                if (additionalInfo != null) JSONObject(additionalInfo.toString()) else JSONObject()

            // banner requests are logged without a location
            if (type != "Banner Ad Request") rootData.put("location", "NA")

            // Logged under code 1 rather than the 4 used by the request and ready events, and
            // skipped when analytics is absent.
            mAnalytics?.logEvent(
                1L, type, rootData, false, true
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Log the ad ready event
    override fun sendAdReadyEvent(isReady: Boolean, adNetwork: String, adType: TTPAdType, ad: TTPAd) {
        try {
            // Starts from the ad's own event parameters and then adds provider, type and
            // readiness. The provider value comes from ad.getAdNetwork().
            val rootData = TTPAdProviderUtils.createParamsForEvent(ad)
            rootData.put("adProvider", ad.getAdNetwork())
            rootData.put("adType", TTPAdProviderUtils.adShowAdType(adType))
            rootData.put("isReady", isReady)

            if (mAnalytics != null) {
                mAnalytics!!.logEvent(4L, "adIsReady", rootData, false, true)
            }
        } catch (ex: JSONException) {
            Log.e(TAG, "failed to create sendAdReadyEvent. exception -$ex")
            ex.printStackTrace()
        }
    }

    // Nothing is reported here
    override fun sendAdLoadedInfo(
        adType: TTPAdType,
        adapterResponseInfoList: List<Pair<String, Long>>
    ) {
    }
    //endregion

    //region Consent Helper Functions
    private fun setGlobalConsentFlags() {
        // Without privacy settings, TTPConsentData is built from an empty map.
        var privacySettings = HashMap<String, Any>()
        if (mPrivacySettings != null)
            privacySettings = mPrivacySettings.getPrivacyMap()

        val consentData = TTPConsentData(privacySettings)
        // The app info activity serves as the Context for forwarding consent, and mTestDevices
        // goes along to the mobile ads config.
        setConsent(mAppInfo.getActivity(), consentData, mTestDevices)
    }
    //endregion

    //region TTPAdProvider related
    override fun isMediationInitiated(): Boolean {
        // Becomes true only inside the mediation init callback and never returns to false.
        return mMediationInitiated
    }

    override fun shouldCacheOnShow(): Boolean {
        return mAdsManager.shouldCacheOnShow()
    }

    override fun shouldCacheOnAppResume(): Boolean {
        return mAdsManager.shouldCacheOnAppResume()
    }

    override fun register(mediationListener: TTPMediationListener) {
        // Duplicates are kept, so a listener registered twice is notified twice. A listener added
        // after mediation has started is never called.
        mMediationInitListeners.add(mediationListener)
    }
    //endregion

    //region Creating and getting providers
    override fun getNewInterstitialAdProvider(): TTPInterstitialsProvider {
        // Each call builds a new interstitial provider, while banners, app-open and rewarded
        // interstitials return the single instances created in init.
        return AdmobInterstitialsProvider(mServiceMap, this)
    }

    override fun getAppOpenProvider(): TTPAppOpenProvider {
        return mAppOpenProvider
    }

    override fun getBannersAdProvider(): TTPBannersAdProvider {
        return mBannersProvider
    }

    override fun getNewRewardedAdsProvider(): TTPRewardedAdsProvider {
        // Like interstitials, each call returns a new rewarded provider bound to this object.
        return AdmobRewardedAdsProvider(mServiceMap, this)
    }

    override fun getRewardedInterstitialsProvider(): TTPRewardedInterstitialsProvider {
        return mRewardedInterstitialsProvider
    }

    override fun getServiceVersion(): String {
        return TTPUtils.parseServiceVersion(BuildConfig.VERSION_NAME_ADPROVIDERS)
    }

    override fun canCacheWithoutKey(): Boolean {
        return false
    }
    //endregion
}
