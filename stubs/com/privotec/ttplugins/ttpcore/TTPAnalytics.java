// Stand-in for the plug-in core that hosts this plug-in (not to be had here): its analytics service,
// which logs every event and keeps it, in order, for the host to read.
package com.privotec.ttplugins.ttpcore;

import android.util.Log;
import android.util.Pair;

import com.privotec.ttplugins.ttpcore.interfaces.Analytics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TTPAnalytics implements Analytics {
    private static final String TAG = "TTPAnalytics";

    public final List<Pair<String, JSONObject>> mEvents = new ArrayList<>();

    @Override
    public void logEvent(long eventType, String eventName, JSONObject params, boolean unique, boolean immediate) {
        Log.d(TAG, "logEvent " + eventType + " " + eventName + " " + params);
        mEvents.add(new Pair<>(eventName, params));
    }
}
