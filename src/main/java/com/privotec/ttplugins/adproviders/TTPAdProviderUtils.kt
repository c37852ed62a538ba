/*
 * Event helpers shared by the providers: the ad-type word of the events, and the parameters taken
 * from an ad itself.
 */
package com.privotec.ttplugins.adproviders

import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType

import org.json.JSONObject

object TTPAdProviderUtils {

    /**
     * The ad type's name in lower case, for example "rewarded_interstitials".
     */
    fun adShowAdType(adType: TTPAdType): String {
        return adType.name.lowercase()
    }

    /**
     * A new object with the ad's network and the latency of each adapter that answered its load.
     */
    fun createParamsForEvent(ad: TTPAd): JSONObject {
        val latencies = JSONObject()
        for (adapterResponse in ad.adapterResponseInfo) {
            latencies.put(adapterResponse.first, adapterResponse.second)
        }
        return JSONObject().put("adNetwork", ad.adNetwork).put("adapterLatencies", latencies)
    }
}
