// Stand-in for the Google Mobile Ads SDK, an ad service not to be had here: a banner view. A load
// fills or fails at once; a fill is also an impression and a paid event; a click opens the ad. The
// size is set once.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() { };
    private OnPaidEventListener mOnPaidEventListener;
    private ResponseInfo mResponseInfo;
    private boolean mPaused;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdSize(AdSize adSize) {
        if (mAdSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        mAdSize = adSize;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return mOnPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mOnPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public void loadAd(AdRequest adRequest) {
        long start = System.currentTimeMillis();
        // A missing ad size or ad unit id reports onAdFailedToLoad here, while the Google Mobile
        // Ads SDK throws an IllegalStateException from loadAd; the unit id is also only matched
        // against a fixed pattern in MobileAds.
        LoadAdError error = mAdSize == null
                ? new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "The ad size must be set before loadAd.")
                : MobileAds.loadError(mAdUnitId);
        if (error != null) {
            mAdListener.onAdFailedToLoad(error);
            return;
        }
        mResponseInfo = new ResponseInfo(MobileAds.adapterClassName(), System.currentTimeMillis() - start);
        mAdListener.onAdLoaded();
        mAdListener.onAdImpression();
        if (mOnPaidEventListener != null) {
            mOnPaidEventListener.onPaidEvent(AdValue.IMPRESSION_VALUE);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mAdListener.onAdClicked();
        mAdListener.onAdOpened();
        return true;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void destroy() {
        mAdListener = new AdListener() { };
        mOnPaidEventListener = null;
    }

    public boolean isPaused() {
        return mPaused;
    }
}
