/*
 * Sends a pay-password check and a withdrawal request through executeTask, each tagged with a
 * string key. onSuccess compares the key it receives against the same constants to pick the view
 * callback. A result that is not ok shows its message as a toast, and neither view callback runs.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.WithDrawTask;

import me.pelsatix.android.util.Toaster;

public class WithDrawPresenter extends ManagePresenter<WithDrawTask> {

    /**
     * The key strings must match exactly between executeTask and onSuccess; changing one without
     * the other drops that response silently.
     */
    private static final String CHECK_PASSWORD_TASK = "CHECK_PASSWORD_TASK";
    private static final String WITH_DRAW_MONEY_TASK = "WITH_DRAW_MONEY_TASK";

    public WithDrawPresenter(Context context, WithDrawTask view) {
        super(context, view);
    }

    public void checkPayPasswordTask(String payPassword) {
        RequestParams params = new RequestParams();
        // Auth is added with addParam and the password with addField, and fields() and query() are
        // passed to the API separately, so the two calls build different parts of the request.
        params.addParam("auth", mUserData.getAuth());
        params.addField("password", payPassword);
        executeTask(mApiService.checkPayPassword(params.fields(), params.query()), CHECK_PASSWORD_TASK);
    }

    public void withDrawTokenTask(String token, String money) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        params.addField("token", token);
        params.addField("money", money);
        executeTask(mApiService.withDrawToken(params.fields(), params.query()), WITH_DRAW_MONEY_TASK);
    }

    @Override
    public void onSuccess(String key, HttpResult result) {
        if (result.isOk()) {
            if (key.equals(CHECK_PASSWORD_TASK)) {
                // The response data is passed to the view as its toString form, whatever type
                // getData returns.
                mBaseView.callBackCheckPayPwdTask(result.getData().toString());
            } else if (key.equals(WITH_DRAW_MONEY_TASK)) {
                mBaseView.callBackWithDrawSuccessTask();
            }
        } else {
            // Toasts only the server message; the view gets no failure callback.
            Toaster.show(mContext, result.getMsg());
        }
    }
}
