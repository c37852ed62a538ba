// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

public interface TTPAdListener {
    void onLoaded(TTPAd ad);

    void onFailedToLoad(TTPAd ad, String errorMessage);

    void onShown(TTPAd ad);

    void onClosed(TTPAd ad);

    void onImpression(TTPAd ad);

    void onClick(TTPAd ad);

    void onILRDDataReceived(TTPAd ad, TTPILRDData ilrdData);
}
