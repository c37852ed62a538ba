// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.util.Pair;

import java.util.List;

public interface TTPAd {
    String getAdNetwork();

    List<Pair<String, Long>> getAdapterResponseInfo();
}
