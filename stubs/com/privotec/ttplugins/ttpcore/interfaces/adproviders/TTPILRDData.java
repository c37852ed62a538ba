// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

/** Impression-level revenue: the revenue in the currency, and how precise it is. */
public class TTPILRDData {
    private final double mRevenue;
    private final String mCurrency;
    private final int mPrecision;

    public TTPILRDData(double revenue, String currency, int precision) {
        mRevenue = revenue;
        mCurrency = currency;
        mPrecision = precision;
    }

    public double getRevenue() {
        return mRevenue;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public int getPrecision() {
        return mPrecision;
    }
}
