/*
 * Launch screen. It asks TinkerPatch for a patch update and reads the saved token. After 1.5
 * seconds it opens LoginAT when the token still equals its default "token"; otherwise it opens
 * MainActivity and passes on any "test" bundle extra from its own intent.
 */
package com.smarthome.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.base.BaseActivity;
import com.smarthome.com.util.SharedPrefUtils;
import com.tinkerpatch.sdk.TinkerPatch;

public class SplashAT extends BaseActivity {

    private static Handler handler = new Handler();
    private String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_splash);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TinkerPatch.with().fetchPatchUpdate(true);
        // The default "token" is returned when nothing is stored, and navigateNext treats that
        // value as logged out.
        token = (String) SharedPrefUtils.getSharedPreference(this, "token", "token");
        navigateNext();
    }

    @Override
    protected void initData() {

    }

    private void navigateNext() {
        // The 1500 ms delay keeps the splash layout on screen before navigating.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity was already finishing during the delay, for example after back
                // was pressed, no next screen is started.
                if (!isFinishing()) {
                    if (token.equals("token")) {
                        startActivity(new Intent(SplashAT.this, LoginAT.class));
                        finish();
                    } else {
                        Intent intent = new Intent(SplashAT.this, MainActivity.class);
                        if(getIntent().getBundleExtra("test")!=null){
                            intent.putExtra("test",getIntent().getBundleExtra("test"));
                        }
                        startActivity(intent);
                    }
                    finish();
                }

            }
        }, 1500);
    }
}
