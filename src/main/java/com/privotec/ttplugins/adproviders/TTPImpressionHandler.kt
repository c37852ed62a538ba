/*
 * Builds the event parameters of one ad type: the adShow event at the location of the last show,
 * the impression event with its revenue, and the ILRD parameters handed to the game. Each paid
 * impression is logged to the host's analytics.
 */
package com.privotec.ttplugins.adproviders

import android.util.Log

import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.Analytics
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPILRDData

import org.json.JSONObject

class TTPImpressionHandler(serviceMap: TTPServiceManager.ServiceMap, adType: TTPAdType) {

    companion object {
        private const val TAG = "TTPImpressionHandler"
    }

    //region Members
    private val mAnalytics: Analytics? = serviceMap.getService(Analytics::class.java)
    private val mAdType = TTPAdProviderUtils.adShowAdType(adType)
    private var mLocation: String? = null
    //endregion

    fun setLocation(location: String) {
        mLocation = location
    }

    fun getAdShowEventParameters(ad: TTPAd?): JSONObject {
        return JSONObject().put("adType", mAdType).put("adNetwork", ad?.adNetwork).put("location", mLocation)
    }

    /**
     * Value and currency are added only when revenue data is given.
     */
    fun createFirebaseAdImpressionEvent(ilrdData: TTPILRDData?, network: String?): JSONObject {
        val params = JSONObject().put("ad_format", mAdType).put("ad_source", network)
        if (ilrdData != null) {
            params.put("value", ilrdData.revenue).put("currency", ilrdData.currency)
        }
        return params
    }

    fun handleImpression(ad: TTPAd, ilrdData: TTPILRDData) {
        val params = createFirebaseAdImpressionEvent(ilrdData, ad.adNetwork)
        Log.d(TAG, "handleImpression: $params")
        mAnalytics?.logEvent(1L, "custom_ad_impression", params, false, true)
    }

    fun createILRDParametersForUnity(ilrdData: TTPILRDData, network: String?): JSONObject {
        return JSONObject().put("adType", mAdType).put("network", network).put("revenue", ilrdData.revenue)
            .put("currency", ilrdData.currency).put("precision", ilrdData.precision)
    }
}
