/*
 * Pauses the provider's banner while the game's activity is paused, and resumes it with the activity.
 */
package com.privotec.ttplugins.adproviders.banners

import android.util.Log

import com.privotec.ttplugins.ttpcore.TTPAppLifeCycleMgr

class AppLifeCycleListener(private val provider: AdmobBannersProvider) : TTPAppLifeCycleMgr.LifeCycleListener {

    override fun onPause() {
        Log.d(AdmobBannersProvider.TAG, "onPause")
        provider.mBannerAd.onPause()
    }

    override fun onResume() {
        Log.d(AdmobBannersProvider.TAG, "onResume")
        provider.mBannerAd.onResume()
    }
}
