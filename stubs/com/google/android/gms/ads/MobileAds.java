// Stand-in for the Google Mobile Ads SDK, an ad service not to be had here: start-up, the request
// configuration and the rule by which every load fills or fails. No network.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {
    /** Stand-in setting: the mediation adapter class that fills every load (AdMob's own by default). */
    public static final String ADAPTER_PROPERTY = "gma.stub.adapter";
    static final String ADMOB_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private static RequestConfiguration sRequestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean sPublisherFirstPartyIdEnabled = true;

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus initializationStatus);
    }

    public static class InitializationStatus {
        private final Map<String, AdapterStatus> mAdapterStatusMap = new LinkedHashMap<>();

        public Map<String, AdapterStatus> getAdapterStatusMap() {
            return mAdapterStatusMap;
        }
    }

    public static class AdapterStatus {
        public enum State { NOT_READY, READY }

        private final State mState;
        private final int mLatency;

        AdapterStatus(State state, int latency) {
            mState = state;
            mLatency = latency;
        }

        public String getDescription() {
            return mState == State.READY ? "Ready" : "Not ready";
        }

        public State getInitializationState() {
            return mState;
        }

        public int getLatency() {
            return mLatency;
        }
    }

    /** Starts AdMob's adapter and the configured mediation adapter, and answers at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus();
        AdapterStatus.State state = context != null ? AdapterStatus.State.READY : AdapterStatus.State.NOT_READY;
        for (String adapter : new String[] {ADMOB_ADAPTER, adapterClassName()}) {
            status.mAdapterStatusMap.put(adapter, new AdapterStatus(state, 0));
        }
        listener.onInitializationComplete(status);
    }

    public static RequestConfiguration getRequestConfiguration() {
        return sRequestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    public static void putPublisherFirstPartyIdEnabled(boolean enabled) {
        sPublisherFirstPartyIdEnabled = enabled;
    }

    public static boolean isPublisherFirstPartyIdEnabled() {
        return sPublisherFirstPartyIdEnabled;
    }

    static String adapterClassName() {
        return System.getProperty(ADAPTER_PROPERTY, ADMOB_ADAPTER);
    }

    /** Null when the ad unit id has the form ca-app-pub-digits/digits and so fills, else the load's error. */
    static LoadAdError loadError(String adUnitId) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            return null;
        }
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: '" + adUnitId + "'.");
    }
}
