// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import org.json.JSONObject;

public interface TTPInterstitialsProvider {
    void loadAd(String key);

    boolean canShowWithoutInternetConnection();

    boolean loaded();

    void show(String location);

    void setListener(TTPInterstitialsListener listener);

    String getAdNetwork();

    JSONObject getAdShowEventParameters();

    JSONObject createFirebaseAdImpressionEvent();
}
