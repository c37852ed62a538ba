// Stand-in for the Google Mobile Ads SDK, an ad service not to be had here: the revenue of one impression.
package com.google.android.gms.ads;

public class AdValue {
    /** What the stand-in's ad server pays for every impression: 1500 micros of a US dollar, estimated. */
    static final AdValue IMPRESSION_VALUE = new AdValue(1, "USD", 1500L);

    private final int mPrecisionType;
    private final String mCurrencyCode;
    private final long mValueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        mPrecisionType = precisionType;
        mCurrencyCode = currencyCode;
        mValueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return mPrecisionType;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public long getValueMicros() {
        return mValueMicros;
    }
}
