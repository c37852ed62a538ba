// Stand-in for the Google Mobile Ads SDK, an ad service not to be had here: which adapter filled a load.
package com.google.android.gms.ads;

import java.util.List;

public class ResponseInfo {
    private final String mMediationAdapterClassName;
    private final List<AdapterResponseInfo> mAdapterResponses;

    ResponseInfo(String adapterClassName, long latencyMillis) {
        mMediationAdapterClassName = adapterClassName;
        // The list holds one entry, the filling adapter, where the Google Mobile Ads SDK lists
        // every adapter the ad response included.
        mAdapterResponses = List.of(new AdapterResponseInfo(adapterClassName, latencyMillis));
    }

    public String getMediationAdapterClassName() {
        return mMediationAdapterClassName;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return mAdapterResponses;
    }

    public static class AdapterResponseInfo {
        private final String mAdapterClassName;
        private final long mLatencyMillis;

        AdapterResponseInfo(String adapterClassName, long latencyMillis) {
            mAdapterClassName = adapterClassName;
            mLatencyMillis = latencyMillis;
        }

        public String getAdapterClassName() {
            return mAdapterClassName;
        }

        public long getLatencyMillis() {
            return mLatencyMillis;
        }
    }
}
