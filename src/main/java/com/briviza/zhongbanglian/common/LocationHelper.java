/*
 * Gets device location from the platform LocationManager and writes every fix into GlobalContext.
 * startLocation first pushes each enabled provider's last known location through
 * onLocationChanged, then subscribes this listener to updates from the same providers.
 * stopLocation or unregister removes that subscription. The static flag turns "true" on the first
 * fix and is never set back, so it reports whether any instance has ever located.
 */
package com.briviza.zhongbanglian.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.briviza.zhongbanglian.app.GlobalContext;

/**
 * 定位：用系统 LocationManager 获取位置，写入 GlobalContext
 */
public class LocationHelper implements LocationListener {

    /**
     * 最短更新间隔（毫秒）
     */
    private static final long MIN_TIME = 1000;

    /**
     * 是否已定位成功，"true" / "false"；所有实例共用，新建的 LocationHelper 也能读到
     */
    private static volatile String sFlag = "false";

    private LocationManager mLocationManager;

    public LocationHelper(Context context) {
        // Uses the application context, so the helper does not hold an activity.
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始定位：先取各可用定位方式（GPS/网络）的上次位置，再请求位置更新
     */
    public void startLocation() {
        try {
            // getProviders(true) lists only enabled providers; with none, nothing is requested and
            // the stored location keeps its previous value.
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null) {
                    onLocationChanged(location);
                }
                // A minimum distance of 0 means updates are limited only by the one-second minimum
                // time, not by movement.
                mLocationManager.requestLocationUpdates(provider, MIN_TIME, 0, this);
            }
        } catch (SecurityException e) {
            // 没有定位权限，位置保持不变
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }

    /**
     * 注销监听；LocationManager 的 removeUpdates 同时停止定位并注销监听，重复调用无影响
     */
    public void unregister() {
        mLocationManager.removeUpdates(this);
    }

    public String getFlag() {
        return sFlag;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Runs for every fix, including the cached ones from startLocation, so the first stored
        // location may be an old one.
        GlobalContext.getInstance().setLocation(location.getLatitude(), location.getLongitude());
        sFlag = "true";
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
