/*
 * Loads and shows an AdMob rewarded interstitial ad, reusing the interstitial base class for its
 * listener and network name. loadAd posts the request to the UI thread with a
 * TTPRewardedInterstitialAdLoadCallback, which stores the result in mRewardedInterstitialAd.
 * isLoaded and resetAd read and clear that field, and show presents the ad and forwards each
 * earned reward to the listener.
 */
package com.privotec.adsmanager.adtypeimpls

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsListener

class TTPRewardedInterstitialAdImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPInterstitialAdImpl(serviceMap), TTPRewardedAd {
    //region Members
    var mRewardedInterstitialAd: RewardedInterstitialAd? = null
    //endregion

    //region TTPRewardedAd - Overriding
    override fun loadAd(key: String) {
        mAppInfo.getActivity().runOnUiThread {
            RewardedInterstitialAd.load(mAppInfo.getActivity(), key, AdRequest.Builder().build(), TTPRewardedInterstitialAdLoadCallback(this))
        }
    }

    override fun isLoaded(): Boolean {
        return mRewardedInterstitialAd != null
    }

    override fun show(activity: Activity?, listener: TTPRewardedAdsListener) {
        mAppInfo.getActivity().runOnUiThread {
            mRewardedInterstitialAd?.fullScreenContentCallback = fullScreenContentCallback
            mRewardedInterstitialAd?.onPaidEventListener = onPaidEventListener
            // When no ad is stored, nothing is shown and the listener gets no call.
            mRewardedInterstitialAd?.show(mAppInfo.getActivity()) {
                listener.onUserEarnedReward(it.amount, it.type, mAdNetwork)
            }
        }
    }

    override fun resetAd() {
        mRewardedInterstitialAd = null
    }
    //endregion
}
