/*
 * Shows a three-column grid of the wallpapers bundled in the assets "wallpaper" folder and handles
 * a gallery pick flow. A gallery result with request code 21 is sent to UCropActivity for
 * cropping, with request code 69. The cropped image is then downsampled, saved as a JPEG to the
 * private file "wallpaper", and marked in "mypref" as a gallery image. Asset entries reach
 * WallpaperAdapter as asset URIs, the form the preview screen strips back to asset paths.
 */
package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import ads.NativeAdLoader;

import app.listeners.WallpaperBackClickListener;
import listeners.OpenGalleryClickListener;

import ui.WallpaperAdapter;

public class VG_WallpaperActivity extends VG_BaseActivity {
    public RecyclerView wallpaperList;
    public ArrayList<String> wallpapers;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_choose_wallpaper);

        SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        wallpaperList = findViewById(R.id.rv_wallpaper);
        findViewById(R.id.iv_back).setOnClickListener(new WallpaperBackClickListener(this));
        findViewById(R.id.fab_open_gallery).setOnClickListener(new OpenGalleryClickListener(this));

        wallpapers = new ArrayList<>();
        try {
            // A missing or empty folder yields an empty list, and an IOException is only logged,
            // so in either case the grid shows no items.
            String[] files = getAssets().list("wallpaper");
            if (files != null) {
                for (String file : files) {
                    wallpapers.add("file:///android_asset/wallpaper/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("==>", "bindView: " + wallpapers);

        wallpaperList.setHasFixedSize(true);
        wallpaperList.setLayoutManager(new GridLayoutManager(this, 3));

        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this, wallpapers);
        wallpaperList.setAdapter(wallpaperAdapter);


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request 21 is expected to carry the picked image URI in data; a null URI ends the
            // flow with no message.
            if (requestCode == 21) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The crop output always goes to the same cache file, so each crop overwrites
                    // the previous one.
                    Uri destinationFileName = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
                    Intent uCrop = new Intent();
                    Bundle args = new Bundle();
                    args.putParcelable("com.yalantis.ucrop.InputUri", uri);
                    args.putParcelable("com.yalantis.ucrop.OutputUri", destinationFileName);
                    // The 45:80 ratio reduces to 9:16, a tall portrait frame.
                    args.putFloat("com.yalantis.ucrop.AspectRatioX", 45);
                    args.putFloat("com.yalantis.ucrop.AspectRatioY", 80);

                    //OPTIONS
                    Bundle options = new Bundle();
                    options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                    options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
                    options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
                    // The options are merged into the same bundle, so UCropActivity receives
                    // input, output, ratio and options as one set of extras.
                    args.putAll(options);

                    uCrop.setClass(this, UCropActivity.class);
                    uCrop.putExtras(args);
                    startActivityForResult(uCrop, 69);
                }
            } else if (requestCode == 69) {
                InputStream inputStream = null;
                try {
                    // A missing output URI throws inside the try and is caught, which leaves the
                    // stream null so nothing is saved.
                    inputStream = getContentResolver().openInputStream(Objects.requireNonNull((Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri")));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (inputStream != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves each side, so a 1080 by 1920 crop decodes to 540
                    // by 960, a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap wallpaper = BitmapFactory.decodeStream(inputStream, null, options);
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If decoding returns null, this throws NullPointerException before anything
                    // is written.
                    Objects.requireNonNull(wallpaper);

                    try {
                        FileOutputStream fos = openFileOutput("wallpaper", MODE_PRIVATE);
                        // Quality 30 of 100 trades detail for a smaller file, and the private file
                        // is replaced on each save.
                        wallpaper.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                        fos.close();
                    } catch (IOException e) {
                        // Nothing was saved, so neither the flags nor the toast may say otherwise.
                        e.printStackTrace();
                        return;
                    }

                    // The gallery image is flagged the opposite way to the preview dialog's asset
                    // choice, which writes is_apple_wallpaper as true.
                    prefsEditor.putBoolean("is_apple_wallpaper", false);
                    prefsEditor.putBoolean("is_change_gallery_img", true);
                    prefsEditor.apply();
                    Toast.makeText(VG_WallpaperActivity.this, "Wallpaper Applied Successfully!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (resultCode == 96) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show native ad
        FrameLayout bannerLayout = findViewById(R.id.ad_nativebanner);
        // Unlike the theme and start screens, this passes true as the third argument.
        NativeAdLoader.showNativeAd(this, bannerLayout ,true);
    }
}
