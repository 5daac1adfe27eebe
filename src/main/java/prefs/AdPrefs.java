package prefs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

/**
 * Shared state of the fullscreen and native ad flows: the rotation counters (kept in one
 * SharedPreferences file), the one pending 30 s load timer, the flags the loads and the timer
 * check, and the loading dialog.
 */
public final class AdPrefs {

    /** Set once a timeout or a failure has moved on, so a late load shows no ad. */
    public static boolean handled;
    /** A Unity load is in flight. */
    public static boolean unityLoading;
    /** Rotation index over the Applovin native unit ids. */
    public static int nativeIndex = -1;
    /** The one pending load timeout. */
    public static CountDownTimer loadTimer;
    static ProgressDialog dialog;

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    // The ad unit ids are used as the config gives them.
    public static String getGoogleAdUnitId(String id) {
        return id;
    }

    public static String getApplovinAdUnitId(String id) {
        return id;
    }

    public static void cancelLoadTimer() {
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    public static void showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideLoadingDialog();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.ad_loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoadingDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
