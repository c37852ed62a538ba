// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.app.Activity;

public interface TTPInterstitialAd extends TTPAd {
    void loadAd(String key);

    void setAdListener(TTPInterstitialAdListener listener);

    boolean isLoaded();

    void show(Activity activity);
}
