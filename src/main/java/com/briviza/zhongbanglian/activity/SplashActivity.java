/*
 * Splash screen shown full screen while location lookup starts through LocationHelper. It posts
 * itself on a main-thread Handler to run after 2 seconds, then opens the main screen and closes.
 * onDestroy cancels that pending run and stops location.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.common.LocationHelper;
import com.briviza.zhongbanglian.util.JumpUtils;

public class SplashActivity extends BaseActivity implements Runnable {

    private LocationHelper mLocationHelper;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocationHelper = new LocationHelper(this);
        mLocationHelper.startLocation();
        //延时2秒，然后跳转到主页面
        mHandler.postDelayed(this, 2000);
    }

    @Override
    public void run() {
        // Finishing takes the splash screen off the back stack, so back from the main screen does
        // not return here.
        JumpUtils.startMainAction(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending start of the main screen, then stops and unregisters the location
        // helper that was started in onCreate.
        mHandler.removeCallbacks(this);
        mLocationHelper.stopLocation();
        mLocationHelper.unregister();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        return false;
    }

}
