// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.util.Pair;
import android.view.View;

public interface TTPBannerAd extends TTPAd {
    void loadAd(String key);

    boolean isLoaded();

    void onResume();

    void onPause();

    void notifyHide();

    void notifyShow();

    void setAdSize(TTPAdSize adSize);

    void setAdUnitId(String adUnitId);

    View getAdView();

    void setListener(TTPBannerAdListener listener);

    /** The adaptive banner size in pixels: width, height. */
    Pair<Integer, Integer> getAdaptiveBannerSize();
}
