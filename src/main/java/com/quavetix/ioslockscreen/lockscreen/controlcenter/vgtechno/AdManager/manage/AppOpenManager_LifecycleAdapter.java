package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.AdManager.manage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import java.util.Map;

import k8.MethodCallsLogger;

/**
 * Adapter for AppOpenManager.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Only call onStart once per logger
                Integer calls = (Integer) ((Map) logger.mCalledMethods).get("onStart");
                int mask = calls != null ? calls : 0;
                // Bit 1 is set before the check, so with the same logger only the first ON_START
                // gets through.
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.mCalledMethods).put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
