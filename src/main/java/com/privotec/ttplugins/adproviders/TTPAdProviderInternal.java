/*
 * What the sub-providers report through the ad provider: requests, readiness, load info and other
 * analytics events.
 */
package com.privotec.ttplugins.adproviders;

import android.util.Pair;

import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAd;
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdType;

import org.json.JSONObject;

import java.util.List;

public interface TTPAdProviderInternal {
    void sendAdRequestEvent(TTPAdType adType);

    void logAnalytics(String type, JSONObject additionalInfo);

    void sendAdReadyEvent(boolean isReady, String adNetwork, TTPAdType adType, TTPAd ad);

    void sendAdLoadedInfo(TTPAdType adType, List<Pair<String, Long>> adapterResponseInfoList);
}
