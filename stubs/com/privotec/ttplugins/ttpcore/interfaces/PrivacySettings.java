// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces;

import com.privotec.ttplugins.ttpcore.enums.ConsentType;

import java.util.HashMap;

public interface PrivacySettings {
    ConsentType getConsent();

    HashMap<String, Object> getPrivacyMap();

    void addListener(ConsentListener listener);

    interface ConsentListener {
        void onConsentUpdate();
    }
}
