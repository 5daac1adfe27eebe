/*
 * Previews one bundled wallpaper behind a live clock and date, and offers ways to apply it. The
 * asset URI arrives in the "img" extra and is decoded from the assets by loadAssetBitmap for
 * display. SetWallpaperTask decodes it again on a background thread when the home screen is set. A
 * broadcast receiver is registered in onCreate for time ticks and for time or zone changes, and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.listeners.WallpaperPreviewReceiver;
import app.listeners.WallpaperPreviewCloseListener;

public class VG_WallpaperPreviewActivity extends VG_BaseActivity {
    public String imagePath;
    public ImageView previewImage;
    public SharedPreferences.Editor prefsEditor;
    public TextView timeText;
    public TextView dateText;
    /**
     * Replaced in onCreate by "sb_24h_time", which also defaults to true.
     */
    public boolean use24HourTime = true;
    public SharedPreferences prefs;
    public WallpaperPreviewReceiver timeTickReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_preview);
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        imagePath = getIntent().getStringExtra("img");
        getIntent().getIntExtra("img_pos", 0);
        Log.e("==>", "onCreate: " + imagePath);

        previewImage = findViewById(R.id.iv_preview);

        timeText = findViewById(R.id.tv_time);
        dateText = findViewById(R.id.tv_date);

        use24HourTime = prefs.getBoolean("sb_24h_time", true);
        updateTime();

        updateTime();

        // The receiver is registered in onCreate, so it stays registered while the activity is
        // stopped, until onDestroy.
        timeTickReceiver = new WallpaperPreviewReceiver(this);
        IntentFilter timeIntentFilter = new IntentFilter();
        timeIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        timeIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeTickReceiver, timeIntentFilter);

        // A failed decode yields null, which leaves the image view empty.
        previewImage.setImageBitmap(loadAssetBitmap(imagePath));

        findViewById(R.id.ly_set).setOnClickListener(new SetWallpaperDialogListener(this));
        findViewById(R.id.ly_cancel).setOnClickListener(new WallpaperPreviewCloseListener(this));
    }

    @SuppressLint("SimpleDateFormat")
    public final void updateTime() {
        Calendar calendar = Calendar.getInstance();
        // 24-hour mode shows a time such as 14:05, while 12-hour mode shows 02:05 PM, with the
        // AM/PM marker taken from the default locale.
        SimpleDateFormat format = use24HourTime ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm a");
        timeText.setText(format.format(calendar.getTime()));

        // The date uses the full weekday and month names with an unpadded day of month.
        format = new SimpleDateFormat("EEEE, MMMM d");
        dateText.setText(format.format(calendar.getTime()));
    }

    /**
     * Strips the asset URI prefix to get a path relative to assets. If opening fails, the stream
     * stays null and the result is a null bitmap. The stream is closed once decoded.
     */
    public final Bitmap loadAssetBitmap(String fileName) {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;

        try {
            fileName = fileName.replace("file:///android_asset/", "");
            inputStream = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * doInBackground runs off the main thread and reads imagePath from the enclosing activity. It
     * returns 0 after the system wallpaper is set and -1 when decoding or setting fails.
     */
    public final class SetWallpaperTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... strings) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(VG_WallpaperPreviewActivity.this);
            Bitmap bitmap = loadAssetBitmap(imagePath);

            if (bitmap != null) {
                try {
                    wallpaperManager.setBitmap(bitmap);
                    // This bitmap is decoded separately from the one on screen, so recycling it
                    // leaves the preview image untouched.
                    bitmap.recycle();
                    return 0;
                } catch (IOException e) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(() -> Toast.makeText(VG_WallpaperPreviewActivity.this, "Failed to set Image", Toast.LENGTH_LONG).show());
                    return -1;
                }
            } else {
                runOnUiThread(() -> Toast.makeText(VG_WallpaperPreviewActivity.this, "Failed to set Image", Toast.LENGTH_LONG).show());
                return -1;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after this activity is gone.
        unregisterReceiver(timeTickReceiver);
        super.onDestroy();
    }
}
