// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.content.Context;

/** A standard banner size in dp, or an adaptive one that carries its pixels. */
public class TTPAdSize {
    public enum TTPAdSizeType {
        BANNER(320, 50), FULL_BANNER(468, 60), LEADERBOARD(728, 90);

        final int mWidthDp;
        final int mHeightDp;

        TTPAdSizeType(int widthDp, int heightDp) {
            mWidthDp = widthDp;
            mHeightDp = heightDp;
        }
    }

    private final TTPAdSizeType mAdSizeType;
    private final boolean mAdaptive;
    private final int mWidthPixels;
    private final int mHeightPixels;

    public TTPAdSize(TTPAdSizeType adSizeType) {
        this(adSizeType, false, 0, 0);
    }

    public TTPAdSize(int widthPixels, int heightPixels) {
        this(TTPAdSizeType.BANNER, true, widthPixels, heightPixels);
    }

    private TTPAdSize(TTPAdSizeType adSizeType, boolean adaptive, int widthPixels, int heightPixels) {
        mAdSizeType = adSizeType;
        mAdaptive = adaptive;
        mWidthPixels = widthPixels;
        mHeightPixels = heightPixels;
    }

    public TTPAdSizeType getAdSizeType() {
        return mAdSizeType;
    }

    public boolean isAdaptive() {
        return mAdaptive;
    }

    public int getWidthInPixels(Context context) {
        return mAdaptive ? mWidthPixels : toPixels(context, mAdSizeType.mWidthDp);
    }

    public int getHeightInPixels(Context context) {
        return mAdaptive ? mHeightPixels : toPixels(context, mAdSizeType.mHeightDp);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
