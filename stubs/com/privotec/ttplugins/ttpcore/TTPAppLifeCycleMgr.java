// Stand-in for the plug-in core that hosts this plug-in (not to be had here): tells its listeners when
// the game's activity pauses and resumes.
package com.privotec.ttplugins.ttpcore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class TTPAppLifeCycleMgr implements Application.ActivityLifecycleCallbacks {
    private final Activity mActivity;
    private final List<LifeCycleListener> mListeners = new ArrayList<>();

    public interface LifeCycleListener {
        void onPause();

        void onResume();
    }

    public TTPAppLifeCycleMgr(Activity activity) {
        mActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void register(LifeCycleListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == mActivity) {
            for (LifeCycleListener listener : mListeners) {
                listener.onPause();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == mActivity) {
            for (LifeCycleListener listener : mListeners) {
                listener.onResume();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
