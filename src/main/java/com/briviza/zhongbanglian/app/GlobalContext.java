/*
 * An Application subclass that records itself in a static field on creation and keeps small
 * app-wide state: the last location, plus static auth and local-order values. The static
 * initializer runs when the class loads, ahead of any Glide request. Glide therefore keeps its
 * request under a dedicated view tag id, leaving the plain view tag free for the app.
 */
package com.briviza.zhongbanglian.app;

import android.app.Application;
import android.support.v4.util.Pair;

import com.briviza.zhongbanglian.R;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 全局 Application
 */
public class GlobalContext extends Application {

    static {
        // Glide 用自己的 tag id, 列表适配器可在其加载图片的控件上 setTag(position)（如 CommentImageAdapter）
        ViewTarget.setTagId(R.id.glide_tag);
    }

    private static GlobalContext sInstance;

    /**
     * 用户 auth，IntegralSoonActivity 拼接请求地址时读取
     */
    private static String sAuth;

    /**
     * 1 = 本地订单，0 = 线上订单
     */
    private static int sIsLocal;

    /**
     * 当前位置，first 为纬度，second 为经度；定位成功前为 (0.0, 0.0)
     */
    private Pair<Double, Double> mLocation = new Pair<>(0.0, 0.0);

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        sInstance = this;
    }

    public static GlobalContext getInstance() {
        return sInstance;
    }

    public Pair<Double, Double> getLocation() {
        return mLocation;
    }

    /**
     * LocationHelper 每次定位成功后写入
     */
    public void setLocation(double latitude, double longitude) {
        // A new Pair is made on each update instead of changing the old one, so a reader holding
        // the earlier pair still sees a matching latitude and longitude.
        this.mLocation = new Pair<>(latitude, longitude);
    }

    public static String getAuth() {
        return sAuth;
    }

    public static void setAuth(String auth) {
        sAuth = auth;
    }

    public static int getIsLocal() {
        return sIsLocal;
    }

    /**
     * Stays 0 until first set.
     */
    public static void setIsLocal(int isLocal) {
        sIsLocal = isLocal;
    }
}
