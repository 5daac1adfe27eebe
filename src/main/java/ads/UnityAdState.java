/*
 * Static hand-off slots filled by InterstitialLauncher before an on-demand ad and read later by
 * the Unity runnable, timer and show listener.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

public final class UnityAdState {
    public static Activity activity;
    public static Intent intent;
    public static String applovinPlacementId = "";
    public static String googlePlacementId = "";
    public static UnityShowListener unityShowListener = new UnityShowListener();

}
