/*
 * What every AdMob ad object shares: the app info, the response info of its last load and the
 * network name read from it, and the revenue data built from a paid event.
 */
package com.privotec.adsmanager

import android.util.Pair

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.common.TTPAppInfo
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPILRDData

open class TTPAdmobBaseAd(serviceMap: TTPServiceManager.ServiceMap) : TTPAd {

    companion object {
        private const val MEDIATION_PACKAGE = "com.google.ads.mediation."
        private const val ADMOB = "admob"
    }

    //region Members
    protected val mAppInfo: TTPAppInfo = serviceMap.getService(TTPAppInfo::class.java)
    /**
     * "admob" for AdMob's own adapter, "admob-<x>" for the adapter in com.google.ads.mediation.<x>,
     * null while no adapter has answered.
     */
    protected var mAdNetwork: String? = null
    private var mResponseInfo: ResponseInfo? = null
    //endregion

    fun updateResponseInfoAndNetworkName(responseInfo: ResponseInfo?) {
        mResponseInfo = responseInfo
        val network = responseInfo?.mediationAdapterClassName?.removePrefix(MEDIATION_PACKAGE)?.substringBefore('.')
        mAdNetwork = if (network == null || network == ADMOB) network else "$ADMOB-$network"
    }

    /**
     * The revenue comes in micros of the currency.
     */
    protected fun createILRDData(adValue: AdValue): TTPILRDData {
        return TTPILRDData(adValue.valueMicros / 1_000_000.0, adValue.currencyCode, adValue.precisionType)
    }

    //region TTPAd - Overriding
    override fun getAdNetwork(): String? {
        return mAdNetwork
    }

    override fun getAdapterResponseInfo(): List<Pair<String, Long>> {
        return mResponseInfo?.adapterResponses?.map { Pair(it.adapterClassName, it.latencyMillis) } ?: emptyList()
    }
    //endregion
}
