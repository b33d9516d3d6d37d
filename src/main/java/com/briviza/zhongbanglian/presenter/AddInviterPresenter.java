/*
 * Sends an inviter's phone number for the current user and calls the AddInviterTask view when the
 * server accepts it. A rejected request shows the server's message as a toast instead.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AddInviterTask;

import java.sql.SQLException;

import me.pelsatix.android.util.Toaster;

/**
 * 填写邀请人
 */
public class AddInviterPresenter extends ManagePresenter<AddInviterTask> {

    private static final String ADD_INVITER_TASK = "ADD_INVITER_TASK";

    public AddInviterPresenter(Context context, AddInviterTask baseView) {
        super(context, baseView);
    }

    //添加邀请人
    public void addInviterTask(String phone) {
        RequestParams params = new RequestParams();
        // The phone goes into fields() for the request body side, while auth goes into query().
        params.addField("inviter_phone", phone);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.addInviter(params.fields(), params.query()), ADD_INVITER_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        if (result.isOk()) {
            // Only this one tag is handled, so an ok reply under any other tag does nothing.
            if (taskName.equals(ADD_INVITER_TASK)) {
                mBaseView.callBackAddInviterTask();
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
