// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Pair;

public class TTPAdSizeFactory {
    /** The largest standard size that fits the screen width in the given orientation. */
    public static TTPAdSize createGenericAdSize(Activity activity, boolean landscape) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthPixels = landscape ? Math.max(metrics.widthPixels, metrics.heightPixels)
                : Math.min(metrics.widthPixels, metrics.heightPixels);
        TTPAdSize.TTPAdSizeType fit = TTPAdSize.TTPAdSizeType.BANNER;
        for (TTPAdSize.TTPAdSizeType type : TTPAdSize.TTPAdSizeType.values()) {
            if (type.mWidthDp * metrics.density <= widthPixels) {
                fit = type;
            }
        }
        return new TTPAdSize(fit);
    }

    public static TTPAdSize createAdaptiveBannersAdSize(TTPBannerAd bannerAd) {
        Pair<Integer, Integer> size = bannerAd.getAdaptiveBannerSize();
        return new TTPAdSize(size.first, size.second);
    }
}
