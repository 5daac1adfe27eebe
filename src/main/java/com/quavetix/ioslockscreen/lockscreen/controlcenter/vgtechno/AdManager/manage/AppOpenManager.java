/*
 * Logs every activity lifecycle callback, and the ON_START event of whatever lifecycle it
 * observes, under the "AppOpenManager" tag and does nothing else. Activity callbacks arrive once
 * an Application registers it. The lifecycle event reaches onStart through
 * AppOpenManager_LifecycleAdapter, which forwards only ON_START. No state is kept, so registration
 * order and repeated events have no effect beyond extra log lines.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.AdManager.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Reached only through the lifecycle adapter, and at most once per logger when the adapter is
     * given one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("AppOpenManager", "onStart: ");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("AppOpenManager", "onActivityCreated: ");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.e("AppOpenManager", "onActivityStarted: ");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.e("AppOpenManager", "onActivityResumed: ");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.e("AppOpenManager", "onActivityPaused: ");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.e("AppOpenManager", "onActivityStopped: ");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e("AppOpenManager", "onActivitySaveInstanceState: ");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log.e("AppOpenManager", "onActivityDestroyed: ");
    }
}
