/*
 * Starts the Google Mobile Ads SDK and sets its global request configuration for the plugin's
 * mediation interface. The constructor fetches `TTPAppInfo` from the service map.
 * `initializeMediation` then uses that activity's application context to start the SDK, logs each
 * adapter's status when startup completes, and reports to the listener. `setMobileAsConfig` is
 * independent of initialization: it copies the SDK's current request configuration and overrides
 * the child-directed, under-age and test-device settings.
 */
package com.privotec.adsmanager

import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.common.TTPAppInfo
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPMediationProvider

class TTPMediationProviderImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPMediationProvider {
    /**
     * Assigned once in the `init` block; `initializeMediation` needs its `activity` to reach an
     * application context.
     */
    private var mAppInfo: TTPAppInfo
    override fun initializeMediation(listener: TTPMediationProvider.TTPMediationProviderListener) {
        // Initialization is asynchronous, so the listener hears back only from this completion
        // lambda, not when `initializeMediation` returns.
        MobileAds.initialize(mAppInfo.activity.applicationContext) { initializationStatus ->
            val statusLines = StringBuilder()
            Log.d(TAG,"initAdmob: AdMob initialization complete")
            val adapterStatusMap =
                initializationStatus.adapterStatusMap
            for (adapterClass in adapterStatusMap.keys) {
                val status = adapterStatusMap[adapterClass]
                // Adapters whose status map entry is null are skipped; every other one adds one
                // line with its description, state and latency.
                if (status == null) {
                    continue
                }

                statusLines.append("Adapter:")
                    .append(adapterClass)
                    .append(", status: ")
                    .append(status.description)
                    .append(" state: ")
                    .append(status.initializationState.toString())
                    .append(" latency : ")
                    .append(status.latency)
                    .append('\n')
            }
            Log.d(
                TAG,
                "initAdmob: AdMob initialization complete. Adapter Statuses: $statusLines"
            )
            // The listener gets `true` whatever state each adapter reported; no path here passes
            // `false`.
            listener.onInit(true)

        }

    }

    override fun setMobileAsConfig(tagForChildDirectedTreatment: Boolean, isUA: Boolean, testDevices : List<String>?) {
        // Building from the current configuration keeps any other settings already applied. The
        // flags map to 1 or 0, so `false` sets the tag to 0 rather than leaving it unset.
        val requestConfiguration =
            MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(if (tagForChildDirectedTreatment) 1 else 0)
                .setTagForUnderAgeOfConsent(if (isUA) 1 else 0)
                .setTestDeviceIds(testDevices).build()

        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    companion object {
        private const val TAG = "TTPMediationProviderImpl"
    }

    init {
        mAppInfo = serviceMap.getService(TTPAppInfo::class.java)
    }
}
