/*
 * Tests the full-screen providers through a host that records listener calls and analytics events
 * in order. It covers an interstitial's load, show and events; a malformed key that fails to load;
 * the network name and connectivity rule for a fill from a named mediation adapter; one shared
 * scenario for rewarded and rewarded-interstitial ads, where only the ad-type word differs; and
 * the app-open ad. The adRequest, adIsReady and custom_ad_impression events are checked beside the
 * calls.
 */
package com.privotec.ttplugins.adproviders

import android.content.Context
import android.net.ConnectivityManager

import com.google.android.gms.ads.MobileAds
import com.privotec.ttplugins.host.GameHost
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialsListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsProvider

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {
    companion object {
        /**
         * KEY is accepted, while BAD_KEY fails to load, and every failed load in these tests
         * reports FAILED as its message.
         */
        private const val KEY = "ca-app-pub-1234567890123456/1234567890"
        private const val BAD_KEY = "ca-app-pub-123"
        private const val FAILED = "Invalid ad unit id: '$BAD_KEY'."
    }

    private val mHost = GameHost(JSONObject())

    /**
     * The paid-event line every show is expected to produce: revenue 0.0015, from 1500 micros.
     */
    private fun ilrd(adType: String) =
        """onILRD({"adType":"$adType","network":"admob","revenue":0.0015,"currency":"USD","precision":1})"""

    /**
     * Reduces each adIsReady event to "adType isReady", for example "interstitials true", so a run
     * of loads reads as a list.
     */
    private fun readyEvents(): List<String> =
        mHost.events("adIsReady").map { it.getString("adType") + " " + it.getBoolean("isReady") }

    @Test
    fun interstitialLoadsShowsAndReports() {
        val provider = mHost.mAdProvider.getNewInterstitialAdProvider()
        provider.setListener(mHost.listener(TTPInterstitialsListener::class.java))
        // loaded() is checked right after loadAd, so under this host the load has finished before
        // the call returns.
        provider.loadAd(KEY)
        assertTrue(provider.loaded())
        assertEquals("interstitials", mHost.events("adRequest").single().getString("adType"))
        // With an empty config there are no debug events, yet the interstitial's ready event is
        // still sent; a banner sends its ready event only with debug events.
        assertEquals(listOf("interstitials true"), readyEvents())

        // The location is stored by the impression handler, and the adShow parameters read it back
        // below.
        provider.show("level_end")

        // The whole show runs inside show(): shown, impression, paid event, closed. Afterwards
        // loaded() is false, since an ad shows once.
        assertEquals(listOf("onAdLoaded(admob)", "onAdShown(admob)", "onAdImpression(admob)", ilrd("interstitials"),
            "onAdClosed(admob)"), mHost.mCalls)
        assertFalse(provider.loaded())
        assertEquals("admob", provider.getAdNetwork())
        assertEquals("level_end", provider.getAdShowEventParameters()!!.getString("location"))
        assertEquals(0.0015, mHost.events("custom_ad_impression").single().getDouble("value"), 1e-9)
    }

    @Test
    fun interstitialWithMalformedKeyFailsToLoad() {
        val provider = mHost.mAdProvider.getNewInterstitialAdProvider()
        provider.setListener(mHost.listener(TTPInterstitialsListener::class.java))
        provider.loadAd(BAD_KEY)
        assertFalse(provider.loaded())
        // The interstitial listener gets the message first and then the network, which is null
        // because no adapter answered.
        assertEquals(listOf("onAdFailedToLoad($FAILED, null)"), mHost.mCalls)
        // A failed load still sends a ready event, with isReady false.
        assertEquals(listOf("interstitials false"), readyEvents())
    }

    @Test
    fun onlyAdColonyAndIronSourceFillsNeedAConnectionToShow() {
        val provider = mHost.mAdProvider.getNewInterstitialAdProvider()
        val connectivity = mHost.mActivityController.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        // A null active network leaves the shadowed device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        provider.loadAd(KEY)
        // A plain AdMob fill can be shown while offline.
        assertTrue(provider.canShowWithoutInternetConnection())

        // The adapter class loses the "com.google.ads.mediation." prefix and is cut at the next
        // dot, which leaves "adcolony". That is not "admob", so the network becomes
        // "admob-adcolony".
        System.setProperty(MobileAds.ADAPTER_PROPERTY, "com.google.ads.mediation.adcolony.AdColonyMediationAdapter")
        try {
            provider.loadAd(KEY)
            assertEquals("admob-adcolony", provider.getAdNetwork())
            // A fill from that network cannot be shown offline, but can be once the saved
            // connection is restored.
            assertFalse(provider.canShowWithoutInternetConnection())
            shadowOf(connectivity).setActiveNetworkInfo(online)
            assertTrue(provider.canShowWithoutInternetConnection())
        } finally {
            // Clearing the property in finally keeps it from reaching later tests in the same JVM.
            System.clearProperty(MobileAds.ADAPTER_PROPERTY)
        }
    }

    /**
     * Shared by both rewarded kinds: a failing load and then a good one, followed by one show.
     */
    private fun rewardedJob(provider: TTPRewardedAdsProvider, adType: String) {
        provider.setListener(mHost.listener(TTPRewardedAdsListener::class.java))
        provider.loadAd(BAD_KEY)
        provider.loadAd(KEY)
        assertTrue(provider.loaded())

        // The rewarded show needs the rewarded-ads listener set above; without it, show returns
        // before showing anything.
        provider.show("shop")

        assertFalse(provider.loaded())
        // The reward comes after the paid event and before the close.
        assertEquals(listOf("onAdFailedToLoad($FAILED, null)", "onAdLoaded(admob)", "onAdShown(admob)",
            "onAdImpression(admob)", ilrd(adType), "onUserEarnedReward(1, Reward, admob)", "onAdClosed(admob)"), mHost.mCalls)
        // Two loads give two ready events, the failure first.
        assertEquals(listOf("$adType false", "$adType true"), readyEvents())
    }

    @Test
    fun rewardedAdPaysTheReward() {
        rewardedJob(mHost.mAdProvider.getNewRewardedAdsProvider(), "rewarded_ads")
    }

    @Test
    fun rewardedInterstitialPaysTheReward() {
        // The same scenario, where only the event word differs, as set in the subclass's init.
        rewardedJob(mHost.mAdProvider.getRewardedInterstitialsProvider(), "rewarded_interstitials")
    }

    @Test
    fun appOpenAdLoadsShowsAndReports() {
        val provider = mHost.mAdProvider.getAppOpenProvider()
        // The app-open provider already reports "admob" before any load.
        assertEquals("admob", provider.getAdNetwork())
        provider.setListener(mHost.listener(TTPAppOpenListener::class.java))
        provider.loadAd(BAD_KEY, false, true)
        provider.loadAd(KEY, false, true)
        assertTrue(provider.loaded())

        provider.show()

        assertFalse(provider.loaded())
        assertEquals("admob", provider.getAdNetwork())
        // Unlike the interstitial listener, the app-open listener gets the null network before the
        // message.
        assertEquals(listOf("onAdFailedToLoad(null, $FAILED)", "onAdLoaded(admob)", "onAdShown(admob)",
            "onAdImpression(admob)", ilrd("app_open"), "onAdClosed(admob)"), mHost.mCalls)
        assertEquals(listOf("app_open false", "app_open true"), readyEvents())
    }
}
