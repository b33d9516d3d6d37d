/*
 * Handles checkout: it checks the user's pay password and submits a serialized order, passing each
 * outcome to the AddOrderTask view. Both requests go through executeTask with their own tag, and
 * onSuccess branches on that tag. A non-ok reply to either request calls callBackError, writes a
 * debug log and shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AddOrderTask;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加商品订单
 */
public class AddOrderPresenter extends ManagePresenter<AddOrderTask> {
    private static final String CREATE_ORDER_DATA_TASK = "CREATE_ORDER_DATA_TASK";
    private static final String CHECK_PASSWORD_TASK = "CHECK_PASSWORD_TASK";

    public AddOrderPresenter(Context context, AddOrderTask baseView) {
        super(context, baseView);
    }

    public void checkPayPasswordTask(String pwd) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        // The password goes into fields() and auth into query().
        params.addField("password", pwd);
        executeTask(mApiService.checkPayPassword(params.fields(), params.query()), CHECK_PASSWORD_TASK);
    }

    // 支付订单
    public void createGoodsOrderTask(String orderData) {
        // orderData is sent as a text/plain body and is also added as the data parameter.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), orderData);
        RequestParams params = new RequestParams();
        params.addParam("data", orderData);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.createGoodsOrder(body, params.query()), CREATE_ORDER_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(CHECK_PASSWORD_TASK)) {
                // The view receives the string form of the data, not the data object.
                mBaseView.callBackCheckPayPwdTask(result.getData().toString());
            } else if (taskName.equals(CREATE_ORDER_DATA_TASK))

                mBaseView.callBackAddOrderSuccessTask(result.getJump());
        } else {
            mBaseView.callBackError();
            DebugLog.i("callBackApplyCityManagerTask--->", result.getMsg());
            Toaster.show(mContext, result.getMsg());
        }
    }

}
