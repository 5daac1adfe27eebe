package com.quavetix.ioslockscreen.lockscreen.controlcenter.vgtechno.vg_activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.quavetix.controlcenter.lockscreen.controlcenter.vgtechno.R;

/**
 * Asked from Back on the home screen: yes closes every screen of the app, no goes back home.
 */
public class VG_ExitActivity extends VG_BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.tv_exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The earlier screens stay in the task, so all of them are closed.
                finishAffinity();
            }
        });
        findViewById(R.id.tv_exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
