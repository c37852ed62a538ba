/*
 * Forwards the player's consent to the third parties of this build: AdMob alone, which may use its
 * first-party id only with consent.
 */
package com.privotec.adsmanager

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.privotec.ttplugins.ttpcore.common.TTPConsentData
import com.privotec.ttplugins.ttpcore.interfaces.adproviders.TTPForwardConsent

class TTPForwardConsentImpl : TTPForwardConsent {

    companion object {
        private const val TAG = "TTPForwardConsentImpl"
    }

    override fun setConsent(context: Context, consentData: TTPConsentData) {
        Log.d(TAG, "setConsent: gotConsent = " + consentData.gotConsent())
        MobileAds.putPublisherFirstPartyIdEnabled(consentData.gotConsent())
    }
}
