/*
 * Wraps one AdMob `AdView` as the plugin's banner and forwards its SDK events to a
 * `TTPAdListener`. The listeners attached in `init` turn load, open, click, impression, failure,
 * close and paid events into listener calls, and set `mLoaded`. A size must be set before a load:
 * `setAdSize` chooses a fixed or adaptive size, swaps in a new view if a size is already set, and
 * then `setAdUnitId` and `loadAd` act on whichever view is current. `onResume` and `onPause`
 * forward to the view, while `notifyShow` and `notifyHide` do nothing.
 */
package com.privotec.adsmanager.adtypeimpls

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.privotec.adsmanager.TTPAdmobBaseAd
import com.privotec.ttplugins.ttpcore.TTPServiceManager
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAdSize
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannerAd
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannerAdListener

/**
 * One `AdView` is created at construction and reused for every load and pause/resume, until a second
 * size replaces it.
 */
class TTPBannerAdImpl(serviceMap: TTPServiceManager.ServiceMap) : TTPAdmobBaseAd(serviceMap), TTPBannerAd {
    /**
     * Replaced by `setAdSize` once a size exists, so a reference taken earlier from `getAdView`
     * can point to a destroyed view.
     */
    private var mAdmobAdView: AdView = AdView(mAppInfo.activity)
    /**
     * Held as the base listener type; only the base callbacks are invoked here.
     */
    private var mBannerAdsListener: TTPAdListener? = null
    /**
     * Written only by the `adListener` callbacks set in `init`.
     */
    private var mLoaded = false
    override fun loadAd(key: String?) {
        // The request carries no ad unit; the view uses the one last given to `setAdUnitId`, and
        // the outcome arrives through the `adListener`.
        mAppInfo.activity.runOnUiThread {
            val request = AdManagerAdRequest.Builder().build()
            mAdmobAdView.loadAd(request)
        }
    }

    /**
     * True after a successful load and false after a failed one or a new size. A later failure hides
     * an earlier fill.
     */
    override fun isLoaded(): Boolean {
        return mLoaded
    }

    override fun onResume() {
        // Always reaches the current view, including one swapped in by `setAdSize`.
        mAdmobAdView.resume()
    }

    override fun onPause() {
        mAdmobAdView.pause()
    }

    override fun notifyHide() {}
    override fun notifyShow() {}
    override fun setAdSize(ttpAdSize: TTPAdSize) {
        // An `AdView` takes its size only once, so a new size goes to a new view that takes the old
        // one's listeners and place; its ad unit comes from the next `setAdUnitId`.
        if (mAdmobAdView.adSize != null) {
            val oldView = mAdmobAdView
            mAdmobAdView = AdView(mAppInfo.activity)
            mAdmobAdView.setBackgroundColor(Color.TRANSPARENT)
            // Moving both listeners keeps events flowing. Their bodies read the field
            // `mAdmobAdView`, so `responseInfo` comes from the new view.
            mAdmobAdView.adListener = oldView.adListener
            mAdmobAdView.onPaidEventListener = oldView.onPaidEventListener
            (oldView.parent as? ViewGroup)?.let { parent ->
                parent.addView(mAdmobAdView, parent.indexOfChild(oldView), oldView.layoutParams)
                // A detached old view leaves the new one detached too; the caller must then add
                // `getAdView()` itself.
                parent.removeView(oldView)
            }
            oldView.destroy()
            mLoaded = false
        }
        // On the first call the view from construction has no size yet, so execution comes
        // straight here.
        mAdmobAdView.setAdSize(admobAdSize(ttpAdSize))
    }

    private fun admobAdSize(ttpAdSize: TTPAdSize): AdSize {
        // The adaptive flag wins over `adSizeType`: a LEADERBOARD type with `isAdaptive` true
        // still gets the adaptive size. The `when` has no `else`, so it covers every
        // `TTPAdSizeType` value.
        return if (ttpAdSize.isAdaptive) {
            calculateAdaptiveBannerSize()
        } else when (ttpAdSize.adSizeType) {
            TTPAdSize.TTPAdSizeType.BANNER -> AdSize.BANNER
            TTPAdSize.TTPAdSizeType.FULL_BANNER -> AdSize.FULL_BANNER
            TTPAdSize.TTPAdSizeType.LEADERBOARD -> AdSize.LEADERBOARD
        }
    }

    override fun setAdUnitId(adUnitId: String?) {
        // A null unit becomes an empty string.
        mAdmobAdView.adUnitId = adUnitId ?: ""
    }

    override fun getAdView(): View {
        return mAdmobAdView
    }

    override fun setListener(listener: TTPBannerAdListener?) {
        mBannerAdsListener = listener
    }

    /**
     * The width in dp is the real display width in pixels divided by density, truncated. For
     * example, 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
     */
    private fun calculateAdaptiveBannerSize(): AdSize {
        val outMetrics = DisplayMetrics()
        mAppInfo.activity.windowManager.defaultDisplay.getRealMetrics(outMetrics)
        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            mAppInfo.activity.applicationContext,
            adWidth
        )
    }

    /**
     * Recomputed on each call from the current display and orientation, not read from the view's
     * size; returns width then height in pixels.
     */
    override fun getAdaptiveBannerSize(): Pair<Int, Int> {
        val adaptiveBannerSize = calculateAdaptiveBannerSize()
        return Pair<Int, Int>(
            adaptiveBannerSize.getWidthInPixels(mAppInfo.activity),
            adaptiveBannerSize.getHeightInPixels(mAppInfo.activity)
        )
    }

    init {
        mAdmobAdView.setBackgroundColor(Color.TRANSPARENT)
        // Paid events become ILRD data built by `createILRDData` and reach the listener only if
        // one is set at that moment.
        mAdmobAdView.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
            if (mBannerAdsListener != null) {
                mBannerAdsListener!!.onILRDDataReceived(
                    this@TTPBannerAdImpl,
                    createILRDData(adValue)
                )
            }
        }
        mAdmobAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Set before the listener is told, so `isLoaded` is already true inside
                // `onLoaded`.
                mLoaded = true
                updateResponseInfoAndNetworkName(mAdmobAdView.responseInfo)
                if (mBannerAdsListener != null) {
                    mBannerAdsListener!!.onLoaded(this@TTPBannerAdImpl)
                }
            }

            // An ad opening its overlay is reported as `onShown`.
            override fun onAdOpened() {
                if (mBannerAdsListener != null) {
                    mBannerAdsListener!!.onShown(this@TTPBannerAdImpl)
                }
            }

            override fun onAdClicked() {
                if (mBannerAdsListener != null) {
                    mBannerAdsListener!!.onClick(this@TTPBannerAdImpl)
                }
            }

            override fun onAdImpression() {
                if (mBannerAdsListener != null) {
                    mBannerAdsListener!!.onImpression(this@TTPBannerAdImpl)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Cleared on any failure, even if an earlier load filled the view.
                mLoaded = false
                updateResponseInfoAndNetworkName(loadAdError.responseInfo)
                if (mBannerAdsListener != null) {
                    mBannerAdsListener!!.onFailedToLoad(
                        this@TTPBannerAdImpl,
                        loadAdError.message
                    )
                }
            }

            override fun onAdClosed() {
                if (mBannerAdsListener != null) {
                    mBannerAdsListener!!.onClosed(this@TTPBannerAdImpl)
                }
            }
        }
    }
}
