// Stand-in for the plug-in core that hosts this plug-in (not to be had here): the game's configuration.
package com.privotec.ttplugins.ttpcore.common;

import org.json.JSONObject;

public class TTPConfiguration {
    private final JSONObject mConfiguration;

    public TTPConfiguration(JSONObject configuration) {
        mConfiguration = configuration != null ? configuration : new JSONObject();
    }

    /** The configuration under the key, empty when there is none. */
    public JSONObject getConfiguration(String key) {
        JSONObject configuration = mConfiguration.optJSONObject(key);
        return configuration != null ? configuration : new JSONObject();
    }
}
