/*
 * Asks the server for version information with an empty parameter set. The reply reaches the
 * CheckVersionTask view as a fastjson JSONObject, and a non-ok reply shows its message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.CheckVersionTask;

import java.sql.SQLException;

import me.pelsatix.android.util.Toaster;

public class CheckVersionPresenter extends ManagePresenter<CheckVersionTask> {

    private static final String HANDLE_CHECK_VERSION_TASK = "HANDLE_CHECK_VERSION_TASK";

    public CheckVersionPresenter(Context context, CheckVersionTask baseView) {
        super(context, baseView);
    }

    //更新版本
    public void checkVersonTask() {
        // No auth is added, so this request does not read mUserData.
        RequestParams params = new RequestParams();
        executeTask(mApiService.checkVersion( params.query()), HANDLE_CHECK_VERSION_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        if (result.isOk()) {
            if (taskName.equals(HANDLE_CHECK_VERSION_TASK)) {
                // The data is turned back into a string and parsed again, so the view gets a
                // JSONObject.
                mBaseView.callBackCheckVersionTask(JSON.parseObject(result.getData().toString()));
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
