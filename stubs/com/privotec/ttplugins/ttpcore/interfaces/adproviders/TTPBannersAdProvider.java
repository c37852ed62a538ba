// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.util.Pair;
import android.view.View;

import org.json.JSONObject;

public interface TTPBannersAdProvider {
    boolean isInitialized();

    void initBanners();

    void setAdKey(String adKey);

    void setListener(TTPBannersListener listener);

    void requestBanner();

    View getAdView();

    void notifyShow();

    void notifyHide();

    void calculateBannerSizes(boolean landscape);

    int getHeightInPixels();

    Pair<Integer, Integer> getHouseAdsBannerSize();

    Pair<Integer, Integer> getRealBannerSize();

    JSONObject getAdShowEventParameters();

    JSONObject createFirebaseAdImpressionEvent();
}
