/*
 * Loads and shows an AdMob rewarded ad on top of the interstitial base class. loadAd posts the
 * request to the UI thread with a TTPRewardedAdLoadCallback, which stores the loaded ad in
 * mRewardedAd. isLoaded reports whether that field is set, show presents the ad and passes the
 * reward amount, type and mAdNetwork to the listener, and resetAd clears it.
 */
package com.privotec.adsmanager.adtypeimpls

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsListener

class TTPRewardedAdImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPInterstitialAdImpl(serviceMap), TTPRewardedAd {
    //region Members
    var mRewardedAd: RewardedAd? = null
    //endregion

    //region TTPRewardedAd - Overriding
    override fun loadAd(key: String) {
        mAppInfo.activity.runOnUiThread {
            RewardedAd.load(mAppInfo.activity, key, AdRequest.Builder().build(), TTPRewardedAdLoadCallback(this))
        }
    }

    override fun isLoaded(): Boolean {
        return mRewardedAd != null
    }

    override fun show(activity: Activity, listener: TTPRewardedAdsListener) {
        mAppInfo.activity.runOnUiThread {
            mRewardedAd?.fullScreenContentCallback = fullScreenContentCallback
            mRewardedAd?.onPaidEventListener = onPaidEventListener
            mRewardedAd?.show(mAppInfo.activity) {
                listener.onUserEarnedReward(it.amount, it.type, mAdNetwork)
            }
        }
    }

    /**
     * Clearing the field makes isLoaded return false until the next successful load callback.
     */
    override fun resetAd() {
        mRewardedAd = null
    }
    //endregion
}
