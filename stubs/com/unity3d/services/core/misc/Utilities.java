// Stand-in for the Unity Ads SDK, which no registry serves: a plain stand-in that lets the ads code run.
// Calls answer on the main thread, success by default; UnityAds.failLoads (set by tests only) makes
// initialization and loads fail. No network.
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

public final class Utilities {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
