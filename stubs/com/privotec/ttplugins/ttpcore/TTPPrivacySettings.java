// Stand-in for the plug-in core that hosts this plug-in (not to be had here): its privacy settings.
// Consent starts unknown; the host sets the player's answer, and each answer tells the listeners.
package com.privotec.ttplugins.ttpcore;

import com.privotec.ttplugins.ttpcore.common.TTPConsentData;
import com.privotec.ttplugins.ttpcore.enums.ConsentType;
import com.privotec.ttplugins.ttpcore.interfaces.PrivacySettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TTPPrivacySettings implements PrivacySettings {
    private final List<ConsentListener> mListeners = new ArrayList<>();
    private final HashMap<String, Object> mPrivacyMap = new HashMap<>();
    private ConsentType mConsent = ConsentType.UNKNOWN;

    @Override
    public ConsentType getConsent() {
        return mConsent;
    }

    @Override
    public HashMap<String, Object> getPrivacyMap() {
        return new HashMap<>(mPrivacyMap);
    }

    @Override
    public void addListener(ConsentListener listener) {
        mListeners.add(listener);
    }

    public void setConsent(ConsentType consent, boolean childDirected, boolean underAgeOfConsent) {
        mConsent = consent;
        mPrivacyMap.put(TTPConsentData.GOT_CONSENT, consent == ConsentType.GRANTED);
        mPrivacyMap.put(TTPConsentData.CHILD_DIRECTED, childDirected);
        mPrivacyMap.put(TTPConsentData.UNDER_AGE_OF_CONSENT, underAgeOfConsent);
        for (ConsentListener listener : mListeners) {
            listener.onConsentUpdate();
        }
    }
}
