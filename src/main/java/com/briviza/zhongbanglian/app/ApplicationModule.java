/*
 * Keeps one process-wide instance that lazily builds the Retrofit API service and wraps the
 * persisted login state. getInstance and provideApiService are synchronized, so concurrent first
 * calls still create only one instance and one service. User data is not cached. Each call to
 * getUserData, isUserLogin and the store and logout methods goes to UserPreference with the
 * GlobalContext instance, so they depend on GlobalContext.onCreate having run.
 */
package com.briviza.zhongbanglian.app;

import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.briviza.zhongbanglian.api.APIService;
import com.briviza.zhongbanglian.constant.Config;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.preference.UserPreference;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 提供网络服务和当前登录用户
 */
public class ApplicationModule {

    private static ApplicationModule sInstance;

    private APIService mApiService;

    private ApplicationModule() {
    }

    public static synchronized ApplicationModule getInstance() {
        if (sInstance == null) {
            sInstance = new ApplicationModule();
        }
        return sInstance;
    }

    /**
     * Retrofit + OkHttp + RxJava，返回值由 fastjson 转换
     */
    public synchronized APIService provideApiService() {
        // Built on the first call and reused; every later call returns the same service and its
        // single OkHttpClient.
        if (mApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Config.BASE_URL)
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .build();
            mApiService = retrofit.create(APIService.class);
        }
        return mApiService;
    }

    /**
     * 有 auth 即为已登录
     */
    public boolean isUserLogin() {
        // Reads preferences again on every call; an empty or null auth counts as logged out.
        return !TextUtils.isEmpty(getUserData().getAuth());
    }

    /**
     * 用户保存在 UserPreference 中，重启后仍然有效；未登录时为空的 UserData（auth 为空），不为 null
     */
    public UserData getUserData() {
        return UserPreference.readUserData(GlobalContext.getInstance());
    }

    /**
     * Persists the given user so that later getUserData and isUserLogin calls reflect it.
     */
    public void storeUserDataTask(UserData userData) {
        UserPreference.storeUserData(GlobalContext.getInstance(), userData);
    }

    /**
     * 退出登录，清除保存的用户
     */
    public void logoutUserTask() {
        UserPreference.clearUserPreference(GlobalContext.getInstance());
    }
}
