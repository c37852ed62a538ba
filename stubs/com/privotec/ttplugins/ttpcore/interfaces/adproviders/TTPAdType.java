// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

public enum TTPAdType {
    INTERSTITIALS, REWARDED_ADS, REWARDED_INTERSTITIALS, APP_OPEN, BANNERS
}
