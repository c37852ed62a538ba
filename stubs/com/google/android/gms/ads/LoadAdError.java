// Stand-in for the Google Mobile Ads SDK, an ad service not to be had here: a failed load, which no
// adapter answered, so it has no response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
