/*
 * Plays the host's part under Robolectric: the game's activity, the core's service map with this
 * plug-in's ads manager registered, the ad provider, and listeners that record every call (and print
 * it, for the example).
 */
package com.privotec.ttplugins.host

import android.app.Activity

import com.privotec.adsmanager.TTPAdsManagerImpl
import com.privotec.ttplugins.adproviders.TTPAdProviderImpl
import com.privotec.ttplugins.ttpcore.TTPAnalytics
import com.privotec.ttplugins.ttpcore.TTPPrivacySettings
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.enums.ConsentType
import com.privotec.ttplugins.ttpcore.interfaces.Analytics
import com.privotec.ttplugins.ttpcore.interfaces.PrivacySettings
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdsManager

import java.lang.reflect.Proxy

import org.json.JSONObject
import org.robolectric.Robolectric

class GameHost(config: JSONObject, private val mPrint: Boolean = false) {
    val mActivityController = Robolectric.buildActivity(Activity::class.java).setup()
    val mServiceMap: TTPServiceManager.ServiceMap = TTPServiceManager(mActivityController.get(), config).serviceMap

    init {
        mServiceMap.addService(TTPAdsManager::class.java, TTPAdsManagerImpl(mServiceMap))
    }

    val mAdProvider = TTPAdProviderImpl(mServiceMap, config)
    val mCalls = mutableListOf<String>()

    fun setConsent(consent: ConsentType, childDirected: Boolean = false, underAgeOfConsent: Boolean = false) {
        (mServiceMap.getService(PrivacySettings::class.java) as TTPPrivacySettings).setConsent(consent, childDirected, underAgeOfConsent)
    }

    fun events(name: String): List<JSONObject> {
        return (mServiceMap.getService(Analytics::class.java) as TTPAnalytics).mEvents.filter { it.first == name }.map { it.second }
    }

    /**
     * A listener of the given interface that records each call as "method(arg, ...)".
     */
    fun <T> listener(type: Class<T>): T {
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val call = method.name + (args ?: arrayOf()).joinToString(", ", "(", ")")
            mCalls.add(call)
            if (mPrint) println("listener ${type.simpleName}.$call")
            null
        })
    }
}
