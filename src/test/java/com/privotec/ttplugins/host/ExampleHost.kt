/*
 * The example: plays the host under Robolectric on the JSON input file named by -Dexample.input,
 * and prints every listener call, analytics event and log line of the plug-in. It is not one of
 * the tests: surefire runs it only when asked for by name.
 */
package com.privotec.ttplugins.host

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.privotec.ttplugins.ttpcore.enums.ConsentType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPAppOpenListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPBannersListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPInterstitialsListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPMediationListener
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPRewardedAdsListener

import java.io.File

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Runs as a JUnit test so that Robolectric supplies the Android classes; it asserts nothing and
 * only prints.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    @Test
    fun run() {
        // Log lines go to stdout, mixed in order with the section headers printed below.
        ShadowLog.stream = System.out
        // The example.input property must name a readable JSON file, or the run fails before
        // anything starts.
        val input = JSONObject(File(System.getProperty("example.input")).readText())
        // An absent or empty mediationAdapter leaves the property unset. A class under
        // com.google.ads.mediation.adcolony, for example, makes the loads report "admob-adcolony".
        input.optString("mediationAdapter").takeIf { it.isNotEmpty() }?.let { System.setProperty(MobileAds.ADAPTER_PROPERTY, it) }

        println("\n== start")
        val host = GameHost(input.getJSONObject("config"), true)
        val adProvider = host.mAdProvider
        adProvider.register(host.listener(TTPMediationListener::class.java))
        // Printed once before consent and once after, which shows that mediation starts with
        // consent.
        println("mediation initiated: ${adProvider.isMediationInitiated()}, service version: ${adProvider.getServiceVersion()}")
        val consent = input.getJSONObject("consent")
        // The type must be a ConsentType constant name, or valueOf throws; a missing flag reads as
        // false.
        host.setConsent(ConsentType.valueOf(consent.getString("type")), consent.optBoolean("childDirected"),
            consent.optBoolean("underAgeOfConsent"))
        println("mediation initiated: ${adProvider.isMediationInitiated()}")

        // The three full-screen providers share one sequence, and each needs an object with key
        // and location under its name.
        for ((name, provider, listenerType) in listOf(
            Triple("interstitial", adProvider.getNewInterstitialAdProvider(), TTPInterstitialsListener::class.java),
            Triple("rewarded", adProvider.getNewRewardedAdsProvider(), TTPRewardedAdsListener::class.java),
            Triple("rewardedInterstitial", adProvider.getRewardedInterstitialsProvider(), TTPRewardedAdsListener::class.java))) {
            val ad = input.getJSONObject(name)
            println("\n== $name")
            // Each rewarded kind needs the rewarded-ads listener type, since its show returns
            // without one.
            provider.setListener(host.listener(listenerType))
            provider.loadAd(ad.getString("key"))
            println("loaded: ${provider.loaded()}, network: ${provider.getAdNetwork()}")
            provider.show(ad.getString("location"))
            // The adShow parameters carry the location passed to show.
            println("adShow: ${provider.getAdShowEventParameters()}, loaded: ${provider.loaded()}")
        }

        println("\n== appOpen")
        val appOpen = adProvider.getAppOpenProvider()
        appOpen.setListener(host.listener(TTPAppOpenListener::class.java))
        appOpen.loadAd(input.getJSONObject("appOpen").getString("key"), false, true)
        println("loaded: ${appOpen.loaded()}, network: ${appOpen.getAdNetwork()}")
        appOpen.show()
        println("loaded: ${appOpen.loaded()}")

        println("\n== banner")
        val banner = input.getJSONObject("banner")
        val banners = adProvider.getBannersAdProvider()
        banners.setListener(host.listener(TTPBannersListener::class.java))
        banners.setAdKey(banner.getString("key"))
        // A missing landscape flag means portrait. Sizes are computed before initBanners, the same
        // order the tests use.
        banners.calculateBannerSizes(banner.optBoolean("landscape"))
        println("house: ${banners.getHouseAdsBannerSize()}, real: ${banners.getRealBannerSize()}, height: ${banners.getHeightInPixels()}")
        banners.initBanners()
        banners.requestBanner()
        banners.notifyShow()
        // The click on the shown banner prints its click call and log line.
        banners.getAdView().performClick()
        host.mActivityController.pause()
        // Printed after the pause and again after the resume, to show the banner following the
        // activity.
        println("banner paused: ${(banners.getAdView() as AdView).isPaused}")
        host.mActivityController.resume()
        println("banner paused: ${(banners.getAdView() as AdView).isPaused}")
    }
}
