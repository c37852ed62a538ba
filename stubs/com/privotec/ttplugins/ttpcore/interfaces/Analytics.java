// Stand-in for the plug-in core that hosts this plug-in (not to be had here).
package com.privotec.ttplugins.ttpcore.interfaces;

import org.json.JSONObject;

public interface Analytics {
    void logEvent(long eventType, String eventName, JSONObject params, boolean unique, boolean immediate);
}
