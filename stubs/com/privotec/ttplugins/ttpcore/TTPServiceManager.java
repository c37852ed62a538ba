// Stand-in for the plug-in core that hosts this plug-in (not to be had here): builds the service map
// with the core's own services. The host part registers the plug-in's ads manager itself.
package com.privotec.ttplugins.ttpcore;

import android.app.Activity;

import com.privotec.ttplugins.ttpcore.common.TTPAppInfo;
import com.privotec.ttplugins.ttpcore.common.TTPConfiguration;
import com.privotec.ttplugins.ttpcore.interfaces.Analytics;
import com.privotec.ttplugins.ttpcore.interfaces.PrivacySettings;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TTPServiceManager {
    private final ServiceMap mServiceMap = new ServiceMap();

    public TTPServiceManager(Activity activity, JSONObject configuration) {
        mServiceMap.addService(TTPAppInfo.class, new TTPAppInfo(activity));
        mServiceMap.addService(TTPConfiguration.class, new TTPConfiguration(configuration));
        mServiceMap.addService(TTPAppLifeCycleMgr.class, new TTPAppLifeCycleMgr(activity));
        mServiceMap.addService(Analytics.class, new TTPAnalytics());
        mServiceMap.addService(PrivacySettings.class, new TTPPrivacySettings());
    }

    public ServiceMap getServiceMap() {
        return mServiceMap;
    }

    public static class ServiceMap {
        private final Map<Class<?>, Object> mServices = new HashMap<>();

        public <T> T getService(Class<T> type) {
            return type.cast(mServices.get(type));
        }

        public <T> void addService(Class<T> type, T service) {
            mServices.put(type, service);
        }
    }
}
