// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import org.json.JSONObject;

public interface TTPBannersListener {
    void onAdLoaded(String network);

    void onAdFailedToLoad(String network, String errorMessage);

    void onAdClicked(String network);

    void onILRD(JSONObject ilrdParameters);
}
