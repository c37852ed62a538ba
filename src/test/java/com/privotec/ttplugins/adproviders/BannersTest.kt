/*
 * Tests the banners provider on a fixed 411 dp xxhdpi screen. The first test covers the house and
 * real sizes in both orientations, and that initialisation waits for a key. It then traces one
 * fill, show, click and paid event into analytics events and listener calls, follows the
 * activity's pause and resume, and checks that a resize builds a view that replaces the old one.
 * The second test checks that impressions are counted per fill, not per show.
 */
package com.privotec.ttplugins.adproviders

import android.util.Pair
import android.widget.FrameLayout

import com.google.android.gms.ads.AdView
import com.privotec.ttplugins.host.GameHost
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannersListener

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The qualifiers give a 411 by 731 dp screen at 3 px a dp, which every pixel size asserted below
 * depends on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class BannersTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with a fresh host and
     * provider.
     */
    private val mHost = GameHost(JSONObject())
    private val mProvider = mHost.mAdProvider.getBannersAdProvider()

    init {
        // With the listener set first, every banners listener call shows up, in order, in
        // mHost.mCalls.
        mProvider.setListener(mHost.listener(TTPBannersListener::class.java))
        mProvider.calculateBannerSizes(false)
    }

    @Test
    fun bannerLoadsShowsCountsAndFollowsTheActivity() {
        mProvider.initBanners()
        // Without an ad key, initBanners leaves the provider uninitialised.
        assertFalse(mProvider.isInitialized())
        // 411 dp at 3 px a dp: the house banner is the largest standard one that fits, the real one adaptive
        assertEquals(Pair(960, 150), mProvider.getHouseAdsBannerSize())
        // 1233 by 186 px is 411 by 62 dp at 3 px a dp, and the height in pixels follows the real
        // banner.
        assertEquals(Pair(1233, 186), mProvider.getRealBannerSize())
        assertEquals(186, mProvider.getHeightInPixels())
        mProvider.calculateBannerSizes(true)
        // In landscape the real banner is 2184 by 270 px, that is 728 by 90 dp.
        assertEquals(Pair(2184, 270), mProvider.getRealBannerSize())
        // Back to portrait, so the first view is built at the 1233 px width.
        mProvider.calculateBannerSizes(false)

        mProvider.setAdKey("ca-app-pub-1234567890123456/1234567890")
        mProvider.initBanners()
        assertTrue(mProvider.isInitialized())
        mProvider.requestBanner()
        mProvider.notifyShow()
        mProvider.notifyShow()
        mProvider.getAdView().performClick()

        // Two notifyShow calls after one fill log one impression, because the fill sets the flag
        // and the first show uses it.
        assertEquals(1, mHost.events("Banner Ad Impression").size)
        assertEquals(1, mHost.events("Banner Ad Click").size)
        // Revenue 0.0015 is 1500 micros divided by 1,000,000, and the keys keep the order in which
        // createILRDParametersForUnity puts them.
        assertEquals(listOf("onAdLoaded(admob)",
            """onILRD({"adType":"banners","network":"admob","revenue":0.0015,"currency":"USD","precision":1})""",
            "onAdClicked(admob)"), mHost.mCalls)

        val adView = mProvider.getAdView() as AdView
        // Pausing the activity reaches AppLifeCycleListener, which pauses the provider's banner;
        // the AdView reports this as isPaused.
        mHost.mActivityController.pause()
        assertTrue(adView.isPaused)
        mHost.mActivityController.resume()
        assertFalse(adView.isPaused)

        // an orientation change sizes the banner again: a new view takes the old one's place and loads
        val layout = FrameLayout(mHost.mActivityController.get()).apply { addView(adView) }
        // The old view sits in a parent layout, so the asserts can check that the rebuilt
        // landscape view takes its slot at index 0.
        mProvider.calculateBannerSizes(true)
        mProvider.initBanners()
        mProvider.requestBanner()
        val newView = mProvider.getAdView() as AdView
        assertSame(newView, layout.getChildAt(0))
        assertEquals(1, layout.childCount)
        assertEquals(2184, newView.adSize.getWidthInPixels(layout.context))
        // The first view made the first three calls; the fourth is the load of the new view.
        assertEquals("onAdLoaded(admob)", mHost.mCalls[3])
    }

    @Test
    fun eachFillLogsOneImpression() {
        mProvider.setAdKey("ca-app-pub-1234567890123456/1234567890")
        mProvider.initBanners()
        mProvider.notifyShow()
        // A show with no fill yet logs nothing.
        assertEquals(0, mHost.events("Banner Ad Impression").size)

        // Each of the two fills is followed by one show, which gives two impressions. The hide
        // between the first fill and its show does not lose that pending impression.
        mProvider.requestBanner()
        mProvider.notifyHide()
        mProvider.notifyShow()
        mProvider.requestBanner()
        mProvider.notifyShow()

        assertEquals(2, mHost.events("Banner Ad Impression").size)
    }
}
