// Stand-in for the plug-in core that hosts this plug-in (not to be had here): the consent flags read
// from the privacy map, each false when absent.
package com.privotec.ttplugins.ttpcore.common;

import java.util.HashMap;

public class TTPConsentData {
    public static final String GOT_CONSENT = "gotConsent";
    public static final String CHILD_DIRECTED = "tagForChildDirectedTreatment";
    public static final String UNDER_AGE_OF_CONSENT = "isUA";

    private final HashMap<String, Object> mPrivacyMap;

    public TTPConsentData(HashMap<String, Object> privacyMap) {
        mPrivacyMap = privacyMap;
    }

    public boolean gotConsent() {
        return Boolean.TRUE.equals(mPrivacyMap.get(GOT_CONSENT));
    }

    public boolean tagForChildDirectedTreatment() {
        return Boolean.TRUE.equals(mPrivacyMap.get(CHILD_DIRECTED));
    }

    public boolean isUA() {
        return Boolean.TRUE.equals(mPrivacyMap.get(UNDER_AGE_OF_CONSENT));
    }
}
