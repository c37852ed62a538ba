// Stand-in for the Google Mobile Ads SDK, an ad service not to be had here: what every full-screen ad
// shares. A load fills or fails at once by the ad unit id; a show plays the whole ad at once.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    /** The reward that the stand-in's ad server gives for a watched rewarded ad. */
    private static final RewardItem REWARD = new RewardItem(1, "Reward");

    ResponseInfo mResponseInfo;
    private FullScreenContentCallback mFullScreenContentCallback;
    private OnPaidEventListener mOnPaidEventListener;
    private boolean mShown;

    protected static <AdT extends FullScreenAd> void load(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        long start = System.currentTimeMillis();
        LoadAdError error = MobileAds.loadError(adUnitId);
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        ad.mResponseInfo = new ResponseInfo(MobileAds.adapterClassName(), System.currentTimeMillis() - start);
        callback.onAdLoaded(ad);
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return mFullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mFullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return mOnPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mOnPaidEventListener = listener;
    }

    /** Shows once: showed, impression, paid event, the reward where a listener takes one, dismissed. */
    protected void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = mFullScreenContentCallback != null
                ? mFullScreenContentCallback : new FullScreenContentCallback() { };
        if (mShown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        mShown = true;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (mOnPaidEventListener != null) {
            mOnPaidEventListener.onPaidEvent(AdValue.IMPRESSION_VALUE);
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(REWARD);
        }
        callback.onAdDismissedFullScreenContent();
    }
}
