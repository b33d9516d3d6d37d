/*
 * Tells the server which source screen the user came from, tagged with platform, user id, a
 * per-call random UUID and, on older devices, the IMEI. setAddLogUserEvent builds and sends the
 * request and keeps the source so that onSuccess can log it. Outcomes only reach the debug log,
 * and the view is never called.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AddLogUserEventTask;

import java.sql.SQLException;
import java.util.UUID;

import me.pelsatix.android.log.DebugLog;

/**
 * 统计页面来源
 */
public class AddLogUserEventPresenter extends ManagePresenter<AddLogUserEventTask> {
    private static final String ADD_LOG_USER_EVENT = "ADD_LOG_USER_EVENT";
    private Context mContext;
    private TelephonyManager tm;
    private String imei;
    private String thisActivity;
    private String uuid;

    public AddLogUserEventPresenter(Context context, AddLogUserEventTask baseView) {
        super(context, baseView);
        // Fetched once here and reused by each setAddLogUserEvent call.
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    }
    public void setAddLogUserEvent(String resource){
        // A new UUID is made on every call, so no two reports share one.
        uuid = UUID.randomUUID().toString();
        // From API 23 (Android 6.0) imei is left empty. Below that getDeviceId is used, which
        // needs the READ_PHONE_STATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imei="";
        }else{
            imei=tm.getDeviceId();
        }
        DebugLog.i("setAddLogUserEvent*--->>",imei+" *-* uuid= "+uuid);
        // Only the latest source is kept, so with two calls in flight both success logs name the
        // second source.
        thisActivity=resource;
        RequestParams params = new RequestParams();
        params.addParam("source", resource);
        params.addParam("type", "android");
        params.addParam("uid", mUserData.getUid());
        params.addParam("uuid", uuid);
        params.addParam("imei", imei);

        executeTask(mApiService.addLogUserEvent(params.query()), ADD_LOG_USER_EVENT);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException{
        if (result.isOk()) {
            if (taskName.equals(ADD_LOG_USER_EVENT)) {
                DebugLog.i("setAddLogUserEvent--->>","统计成功= "+thisActivity);
            }
        } else {
            DebugLog.i("setAddLogUserEvent--->>","统计失败");
       }
    }
}
