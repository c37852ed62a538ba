// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.app.Activity;

public interface TTPRewardedAd extends TTPInterstitialAd {
    void show(Activity activity, TTPRewardedAdsListener listener);
}
