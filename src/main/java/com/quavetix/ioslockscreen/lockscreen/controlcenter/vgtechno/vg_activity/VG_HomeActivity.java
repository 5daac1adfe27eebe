/*
 * Acts as a short-lived bridge between the lock screen and the shortcut chosen there. onCreate
 * starts IosLockService with need_unlock, registers the home-key watcher's receiver, then launches
 * the target picked by the ACTIVITY_CALL extra. When the user comes back, seen as onPause then
 * onResume or as onRestart, launchLockAndFinish unregisters the receiver, starts the service again
 * with need_layout and finishes. Most launch failures take that path at once. photoPath links the
 * camera case in onCreate to onResume, which asks the media scanner to index that file.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_Lservice.IosLockService;

import app.controlcenter.HomeKeyWatcher;
import app.listeners.HomeCallback;
import app.listeners.PendingIntentFinishListener;
import util.CalculatorIntentHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VG_HomeActivity extends VG_BaseActivity {
    /**
     * Absolute path of the JPEG the camera case asks the camera app to write; stays null for every
     * other case, so onResume only starts a scan after a camera launch.
     */
    public String photoPath;
    /**
     * Its receiver is registered in onCreate and set to null once unregistered, so
     * launchLockAndFinish and onDestroy can both run without unregistering twice, which would
     * throw IllegalArgumentException.
     */
    public HomeKeyWatcher homeKeyWatcher;
    /**
     * Set in onPause; lets onResume tell the first resume after onCreate (false) from a return out
     * of the launched app (true).
     */
    public boolean paused = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // need_unlock is read by IosLockService; the same service gets need_layout in
        // launchLockAndFinish.
        Intent intent = new Intent(this, IosLockService.class);
        intent.putExtra("need_unlock", true);
        // Below API 23 the overlay permission is granted at install; from API 23 canDrawOverlays
        // must be true, otherwise the service is not started and only a log line is written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            startService(intent);
        } else {
            Log.i("HomeActivity", "need permission to show lock screen");
        }
        this.homeKeyWatcher = new HomeKeyWatcher(this);
        this.homeKeyWatcher.callback = new HomeCallback(this);
        // HomeReceiver is an inner class, so it is built on the watcher instance; it is then
        // registered through the watcher's own context and filter.
        this.homeKeyWatcher.receiver = this.homeKeyWatcher.new HomeReceiver();
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.registerReceiver(homeKeyWatcher.receiver, homeKeyWatcher.filter);
        }
        // Reset before the switch so that only case 2 can leave a path for onResume.
        this.photoPath = null;
        // Each value opens the shortcut that was chosen on the lock screen
        switch (getIntent().getIntExtra("ACTIVITY_CALL", 0)) {
            // Case 1 opens the system emergency dialer; without it the lock screen comes back.
            case 1:
                Intent phoneIntent = new Intent("android.intent.action.MAIN");
                // If the phone package or this activity does not exist, startActivity throws and
                // the catch below brings the lock screen back.
                phoneIntent.setComponent(ComponentName.unflattenFromString("com.android.phone/.EmergencyDialer"));
                phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(phoneIntent);
                    // Returning without finishing keeps this activity alive; onPause and onResume
                    // bring the lock screen back once the user leaves the dialer.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    launchLockAndFinish();
                    return;
                }
            case 2:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without a camera app there is nothing to launch: photoPath stays null and the lock
                // screen comes back.
                if (cameraIntent.resolveActivity(getPackageManager()) == null) {
                    launchLockAndFinish();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The name only has one-second precision, so two captures in the same second
                    // get the same file name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    File pictureFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JPEG_" + timeStamp + ".jpg");
                    // FLAG_GRANT_READ_URI_PERMISSION lets the camera app use the content Uri.
                    cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the
                    // full-size image to this Uri.
                    cameraIntent.putExtra("output", FileProvider.getUriForFile(this, getPackageName() + ".vg_provider", pictureFile));
                    this.photoPath = pictureFile.getAbsolutePath();
                } else {
                    String timeStamp2 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    File pictureFile2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JPEG_" + timeStamp2 + ".jpg");
                    cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Before API 24 a plain file Uri can be passed to the camera app as is.
                    cameraIntent.putExtra("output", Uri.fromFile(pictureFile2));
                    this.photoPath = pictureFile2.getAbsolutePath();
                }
                try {
                    // If the launch fails only a toast is shown; the activity is not finished here
                    // and the MediaStore insert below still runs.
                    startActivity(cameraIntent);
                } catch (Exception e2) {
                    Toast.makeText(this, "Please allow storage permission", Toast.LENGTH_SHORT).show();
                }
                try {
                    // Adds a MediaStore image row that points at photoPath, with the current time
                    // in milliseconds as datetaken, and relies on the camera app to write the file
                    // at that path.
                    ContentValues values = new ContentValues();
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    values.put("mime_type", "image/jpeg");
                    values.put("_data", this.photoPath);
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Please allow Storage Permission", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                PackageManager pm = getPackageManager();
                // Static cache that keeps the calculator launch intent between launches of this
                // activity.
                Intent intentForHash = CalculatorIntentHolder.intent;
                // Reuse the cached calculator intent only while it still resolves to an exported activity
                boolean usable = false;
                if (intentForHash != null) {
                    try {
                        // A throw here is swallowed and leaves usable false, so the package list
                        // is searched again.
                        ActivityInfo info = intentForHash.resolveActivityInfo(pm, intentForHash.getFlags());
                        usable = info != null && info.exported;
                    } catch (Exception e) {
                    }
                }
                if (!usable) {
                    CalculatorIntentHolder.intent = null;
                    // Takes the first installed package whose lower-cased name contains "calcul",
                    // so any package name containing "Calculator" matches. The order of
                    // getInstalledPackages is not fixed, and the loop stops at the first match
                    // even when getLaunchIntentForPackage returns null for a package with no
                    // launcher activity.
                    for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                        if (packageInfo.packageName.toLowerCase().contains("calcul")) {
                            CalculatorIntentHolder.intent = pm.getLaunchIntentForPackage(packageInfo.packageName);
                            break;
                        }
                    }
                }
                Intent calculatorIntent = CalculatorIntentHolder.intent;
                // With no calculator installed, a store search is opened instead: the market:
                // scheme first, then the web URL when nothing handles market:. Any other failure
                // brings the lock screen back.
                if (calculatorIntent == null) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=Calculator"));
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                    } catch (ActivityNotFoundException e4) {
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=Calculator"));
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent3);
                    } catch (Exception e) {
                        launchLockAndFinish();
                        return;
                    }
                }
                // After a store search opens, calculatorIntent is null and control reaches the
                // final return, which leaves the activity open like a normal launch.
                if (calculatorIntent != null) {
                    try {
                        calculatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(calculatorIntent);
                        return;
                    } catch (Exception e5) {
                        launchLockAndFinish();
                        return;
                    }
                }
                return;
            case 4:
                // SET_ALARM is AlarmClock.ACTION_SET_ALARM; a missing clock app makes
                // startActivity throw, which brings the lock screen back.
                Intent alarmIntent = new Intent("android.intent.action.SET_ALARM");
                try {
                    alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(alarmIntent);
                    return;
                } catch (Exception e6) {
                    launchLockAndFinish();
                    return;
                }
            case 5:
                Intent wirelessIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                try {
                    wirelessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(wirelessIntent);
                    return;
                } catch (Exception e7) {
                    launchLockAndFinish();
                    return;
                }
            case 6:
                Intent intent4 = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                try {
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                    return;
                } catch (Exception e8) {
                    launchLockAndFinish();
                    return;
                }
            case 7:
                try {
                    ((PendingIntent) getIntent().getParcelableExtra("pendingIntent")).send(1, new PendingIntentFinishListener(), null);
                    return;
                } catch (PendingIntent.CanceledException e9) {
                    System.out.println("Sending contentIntent failed: ");
                    launchLockAndFinish();
                    return;
                }
            case 8:
                // Opens this app's own settings screen.
                Intent notifyIntent = new Intent(this, VG_MainActivity.class);
                try {
                    notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(notifyIntent);
                    return;
                } catch (Exception e10) {
                    launchLockAndFinish();
                    return;
                }
            // Also reached when ACTIVITY_CALL is missing, because getIntExtra then returns 0.
            default:
                launchLockAndFinish();
                return;
        }
    }

    /**
     * Brings the lock screen back and closes this activity: the receiver is unregistered only if
     * still set, IosLockService is started with need_layout under the same overlay check as
     * onCreate, and finish is always called. It can run twice in a row, from onRestart and then
     * from onResume.
     */
    public final void launchLockAndFinish() {
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
            homeKeyWatcher.receiver = null;
        }
        Intent intent = new Intent(this, IosLockService.class);
        intent.putExtra("need_layout", true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            startService(intent);
        } else {
            Log.i("HomeActivity", "need permission to show lock screen");
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        // Covers a destroy that did not go through launchLockAndFinish; once the receiver is null
        // this is skipped.
        super.onDestroy();
        if (homeKeyWatcher.receiver != null) {
            homeKeyWatcher.context.unregisterReceiver(homeKeyWatcher.receiver);
            homeKeyWatcher.receiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    /**
     * Starting another activity pauses this one, so a resume with paused set means the user came
     * back. For example, in case 2: onCreate, then the camera starts, then onPause sets paused,
     * then the user returns, then onResume scans photoPath and brings the lock screen back. The
     * first resume after onCreate has paused false and does nothing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.paused) {
            if (this.photoPath != null) {
                // With null MIME types the scanner infers the type from the .jpg extension;
                // ScanCompletedListener only logs the result.
                MediaScannerConnection.scanFile(this, new String[]{this.photoPath}, null, new ScanCompletedListener());
            }
            launchLockAndFinish();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStart and onResume follow onRestart, and with paused set onResume calls
        // launchLockAndFinish again; the null receiver keeps that second call from unregistering
        // twice.
        launchLockAndFinish();
    }
}
