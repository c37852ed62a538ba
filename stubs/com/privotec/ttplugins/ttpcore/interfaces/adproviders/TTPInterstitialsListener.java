// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import org.json.JSONObject;

public interface TTPInterstitialsListener {
    void onAdLoaded(String network);

    void onAdFailedToLoad(String errorMessage, String network);

    void onAdFailedToShow(String errorMessage);

    void onAdShown(String network);

    void onAdImpression(String network);

    void onAdClicked(String network);

    void onAdClosed(String network);

    void onILRD(JSONObject ilrdParameters);
}
