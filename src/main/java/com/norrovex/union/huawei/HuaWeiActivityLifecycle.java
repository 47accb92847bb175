/*
 * Lifecycle watcher that recognises the main activity by its fully qualified class name and passes
 * each matching instance to OnMainActivityCreated. Register it with the Application to catch later
 * creations; the constructor covers an activity that is already running. Every later creation of
 * that class, such as a recreate, calls the callback again, so the receiver must cope with
 * repeated calls.
 */
package com.norrovex.union.huawei;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 华为 SDK 需要在主 Activity 中初始化：主 Activity 创建时，把它交给回调。
 * If the union SDK starts while the main activity already runs (the first privacy consent comes
 * from the running game), that activity is handed on at once.
 */
public class HuaWeiActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final String mainActivityName;
    private final OnMainActivityCreated callback;

    public HuaWeiActivityLifecycle(String mainActivityName, Activity runningActivity, OnMainActivityCreated callback) {
        this.mainActivityName = mainActivityName;
        this.callback = callback;
        // A null running activity simply fails the match. A finishing one is skipped because it is
        // about to be destroyed.
        if (isMainActivity(runningActivity) && !runningActivity.isFinishing()) {
            callback.onMainActivityCreated(runningActivity);
        }
    }

    private boolean isMainActivity(Activity activity) {
        // Compares exact class names, so a subclass of the main activity does not match.
        return activity != null && activity.getClass().getName().equals(mainActivityName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isMainActivity(activity)) {
            callback.onMainActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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

    public interface OnMainActivityCreated {
        void onMainActivityCreated(Activity activity);
    }
}
