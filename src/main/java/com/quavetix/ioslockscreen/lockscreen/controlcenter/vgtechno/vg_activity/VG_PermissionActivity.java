/*
 * Shows a checklist of the overlay, write-settings, notification-listener and notification-policy
 * grants, with an on/off icon for each that is refreshed on every resume. Tapping a row only opens
 * the matching system screen. Returning from it resumes this activity, which checks everything
 * again. onResume also requests READ_PHONE_STATE, and phoneRequested decides whether a later visit
 * asks again or opens the app details page. Once all five grants hold, the allow button is shown
 * and given a PermissionClickListener.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import ads.NativeAdLoader;
import app.listeners.PermissionClickListener;

public class VG_PermissionActivity extends VG_BaseActivity implements View.OnClickListener {

    /**
     * Static and shared by every instance: set true at the start of onCreate, before
     * super.onCreate, and set false in onDestroy.
     */
    public static boolean visible;
    public ImageView drawOverAppsIcon;
    public ImageView modifySettingsIcon;
    public ImageView notificationAccessIcon;
    public ImageView doNotDisturbIcon;
    /**
     * onResume makes this visible and attaches its listener once every grant holds; this class
     * never hides it again.
     */
    public ImageView allowButton;
    /**
     * Set once this screen has asked for READ_PHONE_STATE, so that a denial, which resumes the
     * screen at once when the permission is permanently denied, is not answered by asking again.
     */
    public boolean phoneRequested;

    /**
     * The empty body swallows back presses, so the back key does not close this screen.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Each case only launches another screen. The icons are brought up to date by onResume
        // when the user comes back.
        switch (v.getId()) {
            case R.id.ly_draw_over_other_app:
                // The package: URI sends the user straight to this app's entry on the overlay
                // permission page.
                startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                break;
            case R.id.ly_modify_system_settings:
                Intent builtIn = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                builtIn.setData(Uri.parse("package:" + getPackageName()));
                startActivity(builtIn);
                break;
            case R.id.ly_notification_access:
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                // The listener settings screen and VG_NotificationActivity are started back to
                // back, in that order.
                startActivity(new Intent(VG_PermissionActivity.this, VG_NotificationActivity.class));
                break;
            case R.id.ly_do_not_disturb:
                // Starting this action throws where no activity handles it. The row's icon then
                // shows off instead of the screen opening.
                try {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    doNotDisturbIcon.setImageResource(R.drawable.ic_off);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        visible = true;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);

        // The row ids are cast to ImageView, so each of these views in the layout must be an
        // ImageView or the cast throws ClassCastException.
        drawOverAppsIcon = (ImageView) findViewById(R.id.ly_draw_over_other_app);
        modifySettingsIcon = (ImageView) findViewById(R.id.ly_modify_system_settings);
        notificationAccessIcon = (ImageView) findViewById(R.id.ly_notification_access);
        doNotDisturbIcon = (ImageView) findViewById(R.id.ly_do_not_disturb);
        allowButton = (ImageView) findViewById(R.id.mAllow);
    }

    @Override
    public final void onDestroy() {
        visible = false;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Below M the condition inside the parentheses is false, so the icon shows on. From M up,
        // the icon shows on only when canDrawOverlays returns true.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(VG_PermissionActivity.this))) {
            drawOverAppsIcon.setImageResource(R.drawable.ic_on);
        } else {
            drawOverAppsIcon.setImageResource(R.drawable.ic_off);
        }

        // Same pattern for writing system settings: below M this counts as granted, and from M up
        // Settings.System.canWrite decides.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(VG_PermissionActivity.this))) {
            modifySettingsIcon.setImageResource(R.drawable.ic_on);
        } else {
            modifySettingsIcon.setImageResource(R.drawable.ic_off);
        }

        // These two helpers are not defined in this class, and the allow check below calls them a
        // second time.
        if (isNotificationListenerEnabled()) {
            notificationAccessIcon.setImageResource(R.drawable.ic_on);
        } else {
            notificationAccessIcon.setImageResource(R.drawable.ic_off);
        }

        if (isNotificationPolicyGranted()) {
            doNotDisturbIcon.setImageResource(R.drawable.ic_on);
        } else {
            doNotDisturbIcon.setImageResource(R.drawable.ic_off);
        }
        // flag stays true only when READ_PHONE_STATE is already granted. On any pass that requests
        // the permission or opens settings, the allow button is left alone until a later resume.
        boolean flag = true;
        int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            // Once the system says a rationale should be shown, or this screen has already asked,
            // this skips the dialog and sends the user to the app's details page instead.
            final boolean shouldShowPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
            if (shouldShowPermissionRationale || phoneRequested) {
                Toast.makeText(this, "Need Phone Setting Permission", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NEW_TASK opens the details page in its own task, NO_HISTORY keeps it off the
                // back stack once the user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the
                // recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            } else {
                phoneRequested = true;
                // The result is not read here. The next onResume checks the permission again and
                // sees the outcome.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
        // Repeats the four icon checks in positive form together with flag. For example, on M and
        // later with overlays off, the last term is false and the button keeps its current state.
        if (flag && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(VG_PermissionActivity.this))
                && isNotificationListenerEnabled() && isNotificationPolicyGranted() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this))) {
            allowButton.setVisibility(View.VISIBLE);
            allowButton.setOnClickListener(new PermissionClickListener(VG_PermissionActivity.this));
        }
        // The ad is loaded into ad_nativebanner each time the screen resumes, after all the checks
        // above.
        super.onResume();
        NativeAdLoader.showNativeAd(this, (FrameLayout) findViewById(R.id.ad_nativebanner), false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
