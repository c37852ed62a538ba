/*
 * Tests the mediation start. Nothing starts until consent is set, and after that the request
 * configuration carries the child-directed, under-age and test-device settings. The listener then
 * hears onMediationInit, and the debugEvents flag reaches the banners provider. The second test
 * checks that consent is forwarded only when it changes, while later consent calls still update
 * the under-age tag and do not start mediation again.
 */
package com.privotec.ttplugins.adproviders

import com.google.android.gms.ads.MobileAds
import com.privotec.ttplugins.host.GameHost
import com.privotec.ttplugins.ttpcore.enums.ConsentType
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPMediationListener

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * One test device and debug events, both checked in the first test.
     */
    private val mHost = GameHost(JSONObject("""{"testDevices": ["DEVICE-1"], "additionalConfig": {"debugEvents": true}}"""))
    private val mProvider = mHost.mAdProvider

    init {
        // Registering before any consent lets the host record onMediationInit when mediation
        // starts.
        mProvider.register(mHost.listener(TTPMediationListener::class.java))
    }

    @Test
    fun startsMediationOnceConsentIsKnown() {
        // the build's version, as pom.xml gives it
        assertTrue(mProvider.getServiceVersion().matches(Regex("\\d+(\\.\\d+)*")))
        assertFalse(mProvider.canCacheWithoutKey())
        // These match the ads manager's answers: the next ad is cached on close, not on show, and
        // again when the app resumes.
        assertFalse(mProvider.shouldCacheOnShow())
        assertTrue(mProvider.shouldCacheOnAppResume())
        assertFalse(mProvider.isMediationInitiated())
        // Before consent, mediation has not started and no listener call has been made.
        assertEquals(listOf<String>(), mHost.mCalls)

        mHost.setConsent(ConsentType.GRANTED, childDirected = true)

        val configuration = MobileAds.getRequestConfiguration()
        // 1 and 0 are the request configuration's true and false values for these tags.
        assertEquals(1, configuration.tagForChildDirectedTreatment)
        assertEquals(0, configuration.tagForUnderAgeOfConsent)
        assertEquals(listOf("DEVICE-1"), configuration.testDeviceIds)
        assertTrue(mProvider.isMediationInitiated())
        assertEquals(listOf("onMediationInit()"), mHost.mCalls)
        // The mediation provider logs each adapter's status, and AdMob's own adapter reports
        // Ready.
        assertTrue(ShadowLog.getLogsForTag("TTPMediationProviderImpl")
            .any { "Adapter:com.google.ads.mediation.admob.AdMobAdapter, status: Ready" in it.msg })

        // debugEvents reaches the banners provider, whose request is then logged, even without a key
        mProvider.getBannersAdProvider().requestBanner()
        // The request is logged even though no ad key was set, because the debug events are on.
        assertEquals("banners", mHost.events("adRequest").single().getString("adType"))
    }

    @Test
    fun forwardsConsentOnlyWhenItChanges() {
        mHost.setConsent(ConsentType.DENIED, underAgeOfConsent = true)
        // Denied consent turns off the first-party id.
        assertFalse(MobileAds.isPublisherFirstPartyIdEnabled())
        assertEquals(1, MobileAds.getRequestConfiguration().tagForUnderAgeOfConsent)

        mHost.setConsent(ConsentType.DENIED)
        assertEquals(0, MobileAds.getRequestConfiguration().tagForUnderAgeOfConsent)
        // Consent is still denied, so it is not forwarded again and the log keeps one line, though
        // the under-age tag is cleared.
        assertEquals(1, ShadowLog.getLogsForTag("TTPForwardConsentImpl").size)

        mHost.setConsent(ConsentType.GRANTED)
        assertTrue(MobileAds.isPublisherFirstPartyIdEnabled())
        // Granted is a change, so it is forwarded, which gives a second log line and enables the
        // id.
        assertEquals(2, ShadowLog.getLogsForTag("TTPForwardConsentImpl").size)
        // Three consent calls start mediation only once.
        assertEquals(listOf("onMediationInit()"), mHost.mCalls)
    }
}
