// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import org.json.JSONObject;

public interface TTPAppOpenProvider {
    void loadAd(String key, Boolean landscape, Boolean gotConsent);

    void show();

    String getAdNetwork();

    void setListener(TTPAppOpenListener listener);

    boolean loaded();

    JSONObject getAdShowEventParameters();

    JSONObject createFirebaseAdImpressionEvent();
}
