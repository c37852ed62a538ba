// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces.adproviders;

import java.util.List;

public interface TTPMediationProvider {
    void initializeMediation(TTPMediationProviderListener listener);

    void setMobileAsConfig(boolean tagForChildDirectedTreatment, boolean isUA, List<String> testDevices);

    interface TTPMediationProviderListener {
        void onInit(boolean success);
    }
}
